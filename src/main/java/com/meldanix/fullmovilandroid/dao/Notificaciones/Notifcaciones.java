/*
 * Mutable holder for one notification row. NotificacionesDao fills its six string fields through
 * the constructor when it reads rows, and reads them back through the getters when it turns an
 * object into column values.
 */
package com.meldanix.fullmovilandroid.dao.Notificaciones;

public class Notifcaciones {

    public String getIdNotification() {
        return IdNotification;
    }

    public void setIdNotification(String idNotification) {
        IdNotification = idNotification;
    }

    /**
     * Written to the IdNotificaciones column, which NotificacionesDao matches on to delete a row
     * or to check whether one exists.
     */
    private String IdNotification;

    public String getTitleNotification() {
        return titleNotification;
    }

    public void setTitleNotification(String titleNotification) {
        this.titleNotification = titleNotification;
    }

    private String titleNotification;

    public String getMessageNotification() {
        return messageNotification;
    }

    public void setMessageNotification(String messageNotification) {
        this.messageNotification = messageNotification;
    }

    private String messageNotification;

    public String getDateNotification() {
        return dateNotification;
    }

    public void setDateNotification(String dateNotification) {
        this.dateNotification = dateNotification;
    }

    /**
     * Kept as whatever string the caller supplies; nothing here parses or checks its format.
     */
    private String dateNotification;

    public String getImageNotification() {
        return imageNotification;
    }

    public void setImageNotification(String imageNotification) {
        this.imageNotification = imageNotification;
    }

    private String imageNotification;

    public String getEstadoNotification() {
        return estadoNotification;
    }

    public void setEstadoNotification(String estadoNotification) {
        this.estadoNotification = estadoNotification;
    }

    private String estadoNotification;


    /**
     * Parameter order matches the column order NotificacionesDao.valores reads (id, title,
     * message, date, image, estado). Every parameter is a String, so swapping two arguments still
     * compiles and quietly stores the values in the wrong fields.
     */
    public Notifcaciones(String idNotification, String titleNotification, String messageNotification, String dateNotification, String imageNotification, String estadoNotification) {
        IdNotification = idNotification;
        this.titleNotification = titleNotification;
        this.messageNotification = messageNotification;
        this.dateNotification = dateNotification;
        this.imageNotification = imageNotification;
        this.estadoNotification = estadoNotification;
    }




}
