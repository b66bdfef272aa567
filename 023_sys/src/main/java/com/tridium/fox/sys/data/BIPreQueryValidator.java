package com.tridium.fox.sys.data;

import com.tridium.fox.sys.NiagaraStation;

import javax.baja.naming.BOrdList;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BIPreQueryValidator
  extends BInterface
{
  @Generated
  Type TYPE = Sys.loadType(BIPreQueryValidator.class);

  /**
   * Validates a remote query request before performing the query.
   *
   * @param remoteStation the remote station
   * @param query the query of the remote request
   * @param offset the offset value of the remote request
   * @param limit the limit value of the remote request
   * @param cx a Context object for the query
   */
  void validateRemoteQuery(NiagaraStation remoteStation, BOrdList query, int offset, int limit, Context cx);
}
