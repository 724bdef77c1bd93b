/*
 * Holds one user's data as a Serializable bean with 42 private fields, each with a matching getter
 * and setter and no validation. An object is built either empty, through the no-arg constructor,
 * and filled by setters, which is how AutenticacionDao builds it from cursor rows, or all at once
 * through the full constructor. Most fields are boxed types, so an unset value reads as null.
 * comiValor and usuaSaldo are primitive doubles and read 0.0 until set. toString prints every
 * field by name.
 */
package com.meldanix.fullmovilandroid.dao.usuario;

import java.io.Serializable;
import java.sql.Timestamp;

public class V001usuario implements Serializable {
    /**
     * Fixed at 1, so the stream version never changes with the fields. Removing or retyping a
     * field can therefore break reading of older serialized copies without the version number
     * showing it.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Paired with usuarioSoscketcodesa further down; AutenticacionDao neither writes nor reads
     * either one.
     */
    private String claveSoscketcodesa;
    private Integer comiId;
    private String comiNombre;
    /**
     * A primitive, so unlike the boxed fields around it this cannot hold null and reads 0.0 on an
     * empty object.
     */
    private double comiValor;
    private Integer estaId;
    private String estaNombre;
    /**
     * rolId and rolNombre, like comiId/comiNombre and estaId/estaNombre, pair an Integer id with a
     * String name; none of them are stored by AutenticacionDao.
     */
    private Integer rolId;
    private String rolNombre;
    /**
     * Written by AutenticacionDao.insertar and read back by autenticacion as an int column value;
     * v001usuarioTodos leaves it null.
     */
    private Integer saldoCartera;
    /**
     * Boolean flags such as this one have three states: null until set, then true or false.
     * Unboxing a null one into a boolean throws NullPointerException.
     */
    private Boolean usuaActivo;
    /**
     * Stored as given in AUTENTICACION and matched by equality together with usuaLogin in
     * AutenticacionDao.autenticacion.
     */
    private String usuaClave;
    /**
     * Written by insertar, but neither read method of AutenticacionDao copies it back, so it is
     * null on every object loaded from the table.
     */
    private Integer usuaCodigointerno;
    private String usuaCss;
    private String usuaDireccion;
    private String usuaEmail;
    /**
     * java.sql.Timestamp keeps nanosecond precision beyond a plain Date; AutenticacionDao does not
     * store this field.
     */
    private Timestamp usuaFechacrea;
    /**
     * The header and login backgrounds each come with two colour strings, all kept as plain text
     * with no format checks.
     */
    private String usuaHeaderBackground;
    private String usuaHeaderBackgroundColor1;
    private String usuaHeaderBackgroundColor2;
    /**
     * Filled from an integer column by both read methods: from index 10 in autenticacion and from
     * index 9 in v001usuarioTodos.
     */
    private Integer usuaId;
    /**
     * The key for AutenticacionDao's lookups and deletes, and the value both of its read methods
     * log.
     */
    private String usuaLogin;
    private String usuaLoginBackground;
    private String usuaLoginBackgroundColor1;
    private String usuaLoginBackgroundColor2;
    private String usuaLogo;
    private String usuaNit;
    private String usuaPaginainicial;
    private String usuaPrimerapellido;
    private String usuaPrimernombre;
    /**
     * The DAO reads this with getInt, so a loaded object always holds a non-null Integer here,
     * while the no-arg constructor leaves it null.
     */
    private Integer usuaPropietario;
    /**
     * Read from index 9 in autenticacion and from index 10 in v001usuarioTodos, matching each
     * method's column array.
     */
    private String usuaRazonsocial;
    /**
     * A primitive like comiValor. autenticacion fills it from column index 2, while
     * v001usuarioTodos leaves it at 0.0.
     */
    private double usuaSaldo;
    private String usuaSegundoapellido;
    private String usuaSegundonombre;
    private String usuaSlug;
    private String usuaTelefono1;
    private String usuaTelefono2;
    private Boolean usuaUsarazonsocial;
    private String usuarioSoscketcodesa;
    /**
     * Not persisted by AutenticacionDao; this flag and the two after it are null on every object
     * that DAO returns.
     */
    private Boolean usoTermCondAcept;
    private Boolean capacitacionAxa;
    private Boolean usuaDobleAuth;

    /**
     * Assigns all 42 parameters positionally in field declaration order. Many neighbouring
     * parameters are String, so swapping two of them still compiles and stores each value in the
     * wrong field.
     */
    public V001usuario(String claveSoscketcodesa, Integer comiId, String comiNombre, double comiValor, Integer estaId, String estaNombre, Integer rolId, String rolNombre, Integer saldoCartera, Boolean usuaActivo, String usuaClave, Integer usuaCodigointerno, String usuaCss, String usuaDireccion, String usuaEmail, Timestamp usuaFechacrea, String usuaHeaderBackground, String usuaHeaderBackgroundColor1, String usuaHeaderBackgroundColor2, Integer usuaId, String usuaLogin, String usuaLoginBackground, String usuaLoginBackgroundColor1, String usuaLoginBackgroundColor2, String usuaLogo, String usuaNit, String usuaPaginainicial, String usuaPrimerapellido, String usuaPrimernombre, Integer usuaPropietario, String usuaRazonsocial, double usuaSaldo, String usuaSegundoapellido, String usuaSegundonombre, String usuaSlug, String usuaTelefono1, String usuaTelefono2, Boolean usuaUsarazonsocial, String usuarioSoscketcodesa, Boolean usoTermCondAcept, Boolean capacitacionAxa, Boolean usuaDobleAuth) {
        this.claveSoscketcodesa = claveSoscketcodesa;
        this.comiId = comiId;
        this.comiNombre = comiNombre;
        this.comiValor = comiValor;
        this.estaId = estaId;
        this.estaNombre = estaNombre;
        this.rolId = rolId;
        this.rolNombre = rolNombre;
        this.saldoCartera = saldoCartera;
        this.usuaActivo = usuaActivo;
        this.usuaClave = usuaClave;
        this.usuaCodigointerno = usuaCodigointerno;
        this.usuaCss = usuaCss;
        this.usuaDireccion = usuaDireccion;
        this.usuaEmail = usuaEmail;
        this.usuaFechacrea = usuaFechacrea;
        this.usuaHeaderBackground = usuaHeaderBackground;
        this.usuaHeaderBackgroundColor1 = usuaHeaderBackgroundColor1;
        this.usuaHeaderBackgroundColor2 = usuaHeaderBackgroundColor2;
        this.usuaId = usuaId;
        this.usuaLogin = usuaLogin;
        this.usuaLoginBackground = usuaLoginBackground;
        this.usuaLoginBackgroundColor1 = usuaLoginBackgroundColor1;
        this.usuaLoginBackgroundColor2 = usuaLoginBackgroundColor2;
        this.usuaLogo = usuaLogo;
        this.usuaNit = usuaNit;
        this.usuaPaginainicial = usuaPaginainicial;
        this.usuaPrimerapellido = usuaPrimerapellido;
        this.usuaPrimernombre = usuaPrimernombre;
        this.usuaPropietario = usuaPropietario;
        this.usuaRazonsocial = usuaRazonsocial;
        this.usuaSaldo = usuaSaldo;
        this.usuaSegundoapellido = usuaSegundoapellido;
        this.usuaSegundonombre = usuaSegundonombre;
        this.usuaSlug = usuaSlug;
        this.usuaTelefono1 = usuaTelefono1;
        this.usuaTelefono2 = usuaTelefono2;
        this.usuaUsarazonsocial = usuaUsarazonsocial;
        this.usuarioSoscketcodesa = usuarioSoscketcodesa;
        this.usoTermCondAcept = usoTermCondAcept;
        this.capacitacionAxa = capacitacionAxa;
        this.usuaDobleAuth = usuaDobleAuth;
    }

    /**
     * Leaves every boxed field null and both doubles at 0.0. AutenticacionDao starts from this
     * object and calls setters on it, and returns it unchanged when no row matches.
     */
    public V001usuario() {
    }

    public String getClaveSoscketcodesa() {
        return claveSoscketcodesa;
    }

    public void setClaveSoscketcodesa( String claveSoscketcodesa ) {
        this.claveSoscketcodesa = claveSoscketcodesa;
    }

    public Integer getComiId() {
        return comiId;
    }

    public void setComiId( Integer comiId ) {
        this.comiId = comiId;
    }

    public String getComiNombre() {
        return comiNombre;
    }

    public void setComiNombre( String comiNombre ) {
        this.comiNombre = comiNombre;
    }

    /**
     * Returns the primitive directly, so a caller cannot tell an unset value from a real 0.0.
     */
    public double getComiValor() {
        return comiValor;
    }

    public void setComiValor( double comiValor ) {
        this.comiValor = comiValor;
    }

    public Integer getEstaId() {
        return estaId;
    }

    public void setEstaId( Integer estaId ) {
        this.estaId = estaId;
    }

    public String getEstaNombre() {
        return estaNombre;
    }

    public void setEstaNombre( String estaNombre ) {
        this.estaNombre = estaNombre;
    }

    public Integer getRolId() {
        return rolId;
    }

    public void setRolId( Integer rolId ) {
        this.rolId = rolId;
    }

    public String getRolNombre() {
        return rolNombre;
    }

    public void setRolNombre( String rolNombre ) {
        this.rolNombre = rolNombre;
    }

    /**
     * Returns null on objects from v001usuarioTodos, which never sets this field.
     */
    public Integer getSaldoCartera() {
        return saldoCartera;
    }

    /**
     * AutenticacionDao passes cursor.getInt results here, which autobox to a non-null Integer.
     */
    public void setSaldoCartera( Integer saldoCartera ) {
        this.saldoCartera = saldoCartera;
    }

    public Boolean getUsuaActivo() {
        return usuaActivo;
    }

    public void setUsuaActivo( Boolean usuaActivo ) {
        this.usuaActivo = usuaActivo;
    }

    public String getUsuaClave() {
        return usuaClave;
    }

    public void setUsuaClave( String usuaClave ) {
        this.usuaClave = usuaClave;
    }

    public Integer getUsuaCodigointerno() {
        return usuaCodigointerno;
    }

    public void setUsuaCodigointerno( Integer usuaCodigointerno ) {
        this.usuaCodigointerno = usuaCodigointerno;
    }

    public String getUsuaCss() {
        return usuaCss;
    }

    public void setUsuaCss( String usuaCss ) {
        this.usuaCss = usuaCss;
    }

    public String getUsuaDireccion() {
        return usuaDireccion;
    }

    public void setUsuaDireccion( String usuaDireccion ) {
        this.usuaDireccion = usuaDireccion;
    }

    public String getUsuaEmail() {
        return usuaEmail;
    }

    public void setUsuaEmail( String usuaEmail ) {
        this.usuaEmail = usuaEmail;
    }

    public Timestamp getUsuaFechacrea() {
        return usuaFechacrea;
    }

    public void setUsuaFechacrea( Timestamp usuaFechacrea ) {
        this.usuaFechacrea = usuaFechacrea;
    }

    public String getUsuaHeaderBackground() {
        return usuaHeaderBackground;
    }

    public void setUsuaHeaderBackground( String usuaHeaderBackground ) {
        this.usuaHeaderBackground = usuaHeaderBackground;
    }

    public String getUsuaHeaderBackgroundColor1() {
        return usuaHeaderBackgroundColor1;
    }

    public void setUsuaHeaderBackgroundColor1( String usuaHeaderBackgroundColor1 ) {
        this.usuaHeaderBackgroundColor1 = usuaHeaderBackgroundColor1;
    }

    public String getUsuaHeaderBackgroundColor2() {
        return usuaHeaderBackgroundColor2;
    }

    public void setUsuaHeaderBackgroundColor2( String usuaHeaderBackgroundColor2 ) {
        this.usuaHeaderBackgroundColor2 = usuaHeaderBackgroundColor2;
    }

    /**
     * May be null on an empty object; AutenticacionDao.insertar passes it straight into
     * ContentValues.
     */
    public Integer getUsuaId() {
        return usuaId;
    }

    public void setUsuaId( Integer usuaId ) {
        this.usuaId = usuaId;
    }

    /**
     * A row found by autenticacion always has a non-null login equal to the one searched, so null
     * here on that method's result means no row matched.
     */
    public String getUsuaLogin() {
        return usuaLogin;
    }

    public void setUsuaLogin( String usuaLogin ) {
        this.usuaLogin = usuaLogin;
    }

    public String getUsuaLoginBackground() {
        return usuaLoginBackground;
    }

    public void setUsuaLoginBackground( String usuaLoginBackground ) {
        this.usuaLoginBackground = usuaLoginBackground;
    }

    public String getUsuaLoginBackgroundColor1() {
        return usuaLoginBackgroundColor1;
    }

    public void setUsuaLoginBackgroundColor1( String usuaLoginBackgroundColor1 ) {
        this.usuaLoginBackgroundColor1 = usuaLoginBackgroundColor1;
    }

    public String getUsuaLoginBackgroundColor2() {
        return usuaLoginBackgroundColor2;
    }

    public void setUsuaLoginBackgroundColor2( String usuaLoginBackgroundColor2 ) {
        this.usuaLoginBackgroundColor2 = usuaLoginBackgroundColor2;
    }

    public String getUsuaLogo() {
        return usuaLogo;
    }

    public void setUsuaLogo( String usuaLogo ) {
        this.usuaLogo = usuaLogo;
    }

    public String getUsuaNit() {
        return usuaNit;
    }

    public void setUsuaNit( String usuaNit ) {
        this.usuaNit = usuaNit;
    }

    public String getUsuaPaginainicial() {
        return usuaPaginainicial;
    }

    public void setUsuaPaginainicial( String usuaPaginainicial ) {
        this.usuaPaginainicial = usuaPaginainicial;
    }

    public String getUsuaPrimerapellido() {
        return usuaPrimerapellido;
    }

    public void setUsuaPrimerapellido( String usuaPrimerapellido ) {
        this.usuaPrimerapellido = usuaPrimerapellido;
    }

    public String getUsuaPrimernombre() {
        return usuaPrimernombre;
    }

    public void setUsuaPrimernombre( String usuaPrimernombre ) {
        this.usuaPrimernombre = usuaPrimernombre;
    }

    public Integer getUsuaPropietario() {
        return usuaPropietario;
    }

    public void setUsuaPropietario( Integer usuaPropietario ) {
        this.usuaPropietario = usuaPropietario;
    }

    public String getUsuaRazonsocial() {
        return usuaRazonsocial;
    }

    public void setUsuaRazonsocial( String usuaRazonsocial ) {
        this.usuaRazonsocial = usuaRazonsocial;
    }

    /**
     * Returns 0.0 both when the field was never set and when the stored balance is zero, e.g.
     * after v001usuarioTodos.
     */
    public double getUsuaSaldo() {
        return usuaSaldo;
    }

    public void setUsuaSaldo( double usuaSaldo ) {
        this.usuaSaldo = usuaSaldo;
    }

    public String getUsuaSegundoapellido() {
        return usuaSegundoapellido;
    }

    public void setUsuaSegundoapellido( String usuaSegundoapellido ) {
        this.usuaSegundoapellido = usuaSegundoapellido;
    }

    public String getUsuaSegundonombre() {
        return usuaSegundonombre;
    }

    public void setUsuaSegundonombre( String usuaSegundonombre ) {
        this.usuaSegundonombre = usuaSegundonombre;
    }

    public String getUsuaSlug() {
        return usuaSlug;
    }

    public void setUsuaSlug( String usuaSlug ) {
        this.usuaSlug = usuaSlug;
    }

    public String getUsuaTelefono1() {
        return usuaTelefono1;
    }

    public void setUsuaTelefono1( String usuaTelefono1 ) {
        this.usuaTelefono1 = usuaTelefono1;
    }

    public String getUsuaTelefono2() {
        return usuaTelefono2;
    }

    public void setUsuaTelefono2( String usuaTelefono2 ) {
        this.usuaTelefono2 = usuaTelefono2;
    }

    public Boolean getUsuaUsarazonsocial() {
        return usuaUsarazonsocial;
    }

    public void setUsuaUsarazonsocial( Boolean usuaUsarazonsocial ) {
        this.usuaUsarazonsocial = usuaUsarazonsocial;
    }

    public String getUsuarioSoscketcodesa() {
        return usuarioSoscketcodesa;
    }

    public void setUsuarioSoscketcodesa( String usuarioSoscketcodesa ) {
        this.usuarioSoscketcodesa = usuarioSoscketcodesa;
    }

    public Boolean getUsoTermCondAcept() {
        return usoTermCondAcept;
    }

    public void setUsoTermCondAcept( Boolean usoTermCondAcept ) {
        this.usoTermCondAcept = usoTermCondAcept;
    }

    public Boolean getCapacitacionAxa() {
        return capacitacionAxa;
    }

    public void setCapacitacionAxa( Boolean capacitacionAxa ) {
        this.capacitacionAxa = capacitacionAxa;
    }

    public Boolean getUsuaDobleAuth() {
        return usuaDobleAuth;
    }

    /**
     * Like every setter here, this stores the value as given, so passing null returns the flag to
     * its unset state.
     */
    public void setUsuaDobleAuth( Boolean usuaDobleAuth ) {
        this.usuaDobleAuth = usuaDobleAuth;
    }

    /**
     * Lists all 42 fields in declaration order, usuaClave included, so the output contains the
     * stored password text.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null String prints as 'null' and an
        // empty one as ''. Most non-String values, including the Timestamp, print bare.
        return "V001usuario{" +
                "claveSoscketcodesa='" + claveSoscketcodesa + '\'' +
                ", comiId=" + comiId +
                ", comiNombre='" + comiNombre + '\'' +
                ", comiValor=" + comiValor +
                ", estaId=" + estaId +
                ", estaNombre='" + estaNombre + '\'' +
                ", rolId=" + rolId +
                ", rolNombre='" + rolNombre + '\'' +
                ", saldoCartera=" + saldoCartera +
                ", usuaActivo=" + usuaActivo +
                ", usuaClave='" + usuaClave + '\'' +
                ", usuaCodigointerno=" + usuaCodigointerno +
                ", usuaCss='" + usuaCss + '\'' +
                ", usuaDireccion='" + usuaDireccion + '\'' +
                ", usuaEmail='" + usuaEmail + '\'' +
                ", usuaFechacrea=" + usuaFechacrea +
                ", usuaHeaderBackground='" + usuaHeaderBackground + '\'' +
                ", usuaHeaderBackgroundColor1='" + usuaHeaderBackgroundColor1 + '\'' +
                ", usuaHeaderBackgroundColor2='" + usuaHeaderBackgroundColor2 + '\'' +
                ", usuaId=" + usuaId +
                ", usuaLogin='" + usuaLogin + '\'' +
                ", usuaLoginBackground='" + usuaLoginBackground + '\'' +
                ", usuaLoginBackgroundColor1='" + usuaLoginBackgroundColor1 + '\'' +
                ", usuaLoginBackgroundColor2='" + usuaLoginBackgroundColor2 + '\'' +
                ", usuaLogo='" + usuaLogo + '\'' +
                ", usuaNit='" + usuaNit + '\'' +
                ", usuaPaginainicial='" + usuaPaginainicial + '\'' +
                ", usuaPrimerapellido='" + usuaPrimerapellido + '\'' +
                ", usuaPrimernombre='" + usuaPrimernombre + '\'' +
                ", usuaPropietario=" + usuaPropietario +
                ", usuaRazonsocial='" + usuaRazonsocial + '\'' +
                ", usuaSaldo=" + usuaSaldo +
                ", usuaSegundoapellido='" + usuaSegundoapellido + '\'' +
                ", usuaSegundonombre='" + usuaSegundonombre + '\'' +
                ", usuaSlug='" + usuaSlug + '\'' +
                ", usuaTelefono1='" + usuaTelefono1 + '\'' +
                ", usuaTelefono2='" + usuaTelefono2 + '\'' +
                ", usuaUsarazonsocial=" + usuaUsarazonsocial +
                ", usuarioSoscketcodesa='" + usuarioSoscketcodesa + '\'' +
                ", usoTermCondAcept=" + usoTermCondAcept +
                ", capacitacionAxa='" + capacitacionAxa + '\'' +
                ", usuaDobleAuth='" + usuaDobleAuth + '\'' +
                '}';
    }
}
