/*
 * Holds how often an N2 proxy point is polled, as one property that starts at normal; JciRpcTest
 * shows the manager's makePollFrequencyCommits RPC changing it to fast.
 */
package com.rennovio.jcin2.point;

import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The N2 side of an N2 proxy point (jcin2:JciN2ProxyExt): how often it is polled.
 */
@NiagaraType
public class BJciN2ProxyExt extends BProxyExt
{
  /**
   * Every new proxy ext starts at normal, so a point is polled fast or slow only after something
   * sets this property.
   */
  public static final Property pollFrequency = newProperty(0, BPollFrequency.normal, null);
  public BPollFrequency getPollFrequency() { return (BPollFrequency)get(pollFrequency); }
  public void setPollFrequency(BPollFrequency v) { set(pollFrequency, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2ProxyExt.class);
}
