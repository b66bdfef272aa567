package com.tridium.uxBuilder.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BCssResource;

/**
 *  Stylesheet used by the UX Builder.
 */
@NiagaraType
@NiagaraSingleton
public final class BUxBuilderCssResource
  extends BCssResource
{
  private BUxBuilderCssResource()
  {
    super(
      new BOrd[] {
        BOrd.make("module://uxBuilder/rc/uxBuilder.css")
      }
    );
  }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@formatter:off*/
/* Generated Singleton Instance Field */
@Generated
public static final BUxBuilderCssResource INSTANCE = new BUxBuilderCssResource();

  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BUxBuilderCssResource.class);

/*@formatter:on*/
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
