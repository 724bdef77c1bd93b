/*
 * Plain holder for a class code, description and type code, mapped by field name.
 */
package com.meldanix.fullmovilandroid.dao.soat;

public class clase {
	public String codClase;
	public String txtDesc;
	public String codTipoVehMinTrans;
}
