package com.tridium.fox.sys.data;

import java.util.stream.Stream;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;

@NiagaraType
public interface BIPostQueryFilter
  extends BInterface
{
  @Generated
  Type TYPE = Sys.loadType(BIPostQueryFilter.class);

  /**
   * Performs a filter operation on a Stream of {@link Entity} objects resulting from a query.
   *
   * @param filteredResultStream a Stream of Entity objects containing the results of a query
   * @param cx a Context object for the query
   * @return a Stream of Entity objects, can be same as filteredResultStream if not performing a filter operation
   */
  Stream<Entity> postQueryFilter(Stream<Entity> filteredResultStream, Context cx);
}
