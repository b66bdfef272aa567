package com.tridium.uxBuilder.ux.make;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BIJavaScript;

/**
 *  BIUxMwConfig is the interface for the mw-config types
 */
@NiagaraType
public interface BIUxMwConfig extends BIJavaScript {

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@formatter:off*/
@Generated
public static final Type TYPE = Sys.loadType(BIUxMwConfig.class);

/*@formatter:on*/
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
