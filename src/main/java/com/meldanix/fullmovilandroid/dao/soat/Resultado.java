/*
 * Gson model for a transaction result: a success flag, a code, the new balance, a description and
 * an id.
 */
package com.meldanix.fullmovilandroid.dao.soat;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;

public class Resultado {
  @SerializedName("resultado")
  public boolean resultado;

  @SerializedName("codigo")
  public int codigo;

  /**
   * A boxed Double stays null when saldoNuevo is absent, while the primitive resultado and codigo
   * fall back to false and 0.
   */
  @SerializedName("saldoNuevo")
  public Double saldoNuevo;

  @SerializedName("descTransacion")
  public String descTransacion;

  /**
   * BigInteger holds ids beyond the range of long.
   */
  @SerializedName("idTransacion")
  public BigInteger idTransacion;
}
