package com.tridium.uxBuilder.ux;

import javax.baja.bajaui.ux.BBajauiJsBuild;
import javax.baja.bajaux.BBajauxJsBuild;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

/**
 *  Minified JavaScript build of the UX Builder module.
 */
@NiagaraType
@NiagaraSingleton
public final class BUxBuilderJsBuild
  extends BJsBuild
{
  private BUxBuilderJsBuild()
  {
    super(
      "uxBuilder",
      BOrd.make("module://uxBuilder/rc/uxBuilder.built.min.js"),
      new Type[] {
        BBajauiJsBuild.TYPE,
        BBajauxJsBuild.TYPE,
        BUxBuilderCssResource.TYPE
      }
    );
  }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@formatter:off*/
/* Generated Singleton Instance Field */
@Generated
public static final BUxBuilderJsBuild INSTANCE = new BUxBuilderJsBuild();

  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BUxBuilderJsBuild.class);

/*@formatter:on*/
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
