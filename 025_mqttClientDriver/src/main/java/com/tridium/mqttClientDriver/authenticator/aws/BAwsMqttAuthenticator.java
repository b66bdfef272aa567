package com.tridium.mqttClientDriver.authenticator.aws;

import com.tridium.crypto.core.cert.KeyPurpose;
import com.tridium.mqttClientDriver.BAbstractMqttDevice;
import com.tridium.mqttClientDriver.authenticator.IBasicMqttOptions;
import com.tridium.mqttClientDriver.clients.INiagaraMqttClient;
import com.tridium.mqttClientDriver.clients.aws.MqttClientAwsIoT;

import java.util.logging.Logger;

import javax.baja.mqttClientDriver.authenticator.BAbstractMqttAuthenticator;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BCertificateAliasAndPassword;
import javax.baja.security.BPassword;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAwsMqttAuthenticator is used to store security details required by the ssl connection, namely the client certificate alias and its password
 */
@NiagaraType
@NiagaraProperties({ @NiagaraProperty(name = "certificateAlias",
                                      type = "String",
                                      defaultValue = "",
                                      facets = {
                                          @Facet("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"workbench:CertificateAliasFE\"))"),
                                          @Facet("BFacets.make(BFacets.UX_FIELD_EDITOR, BString.make(\"webEditors:CertificateAliasEditor\"))")},
                                      deprecated = true),
                     @NiagaraProperty(name = "certificateAliasAndPassword",
                                      type = "BCertificateAliasAndPassword",
                                      defaultValue = "BCertificateAliasAndPassword.DEFAULT",
                                      flags = 4,
                                      facets = @Facet("BFacets.make(BFacets.SECURITY, BBoolean.TRUE)")) })
public class BAwsMqttAuthenticator extends BAbstractMqttAuthenticator implements IBasicMqttOptions
{

    @Override
    @Deprecated
    @Generated
    public String getCertificateAlias()
    {
        return getString(certificateAlias);
    }

    @Override
    @Generated
    public BCertificateAliasAndPassword getCertificateAliasAndPassword()
    {
        return (BCertificateAliasAndPassword) get(certificateAliasAndPassword);
    }

    @Deprecated
    @Generated
    public void setCertificateAlias(String v)
    {
        setString(certificateAlias, v, null);
    }

    /**
     * Set the certificateAliasAndPassword property.
     */
    @Generated
    public void setCertificateAliasAndPassword(BCertificateAliasAndPassword v)
    {
        set(certificateAliasAndPassword, v, null);
    }

    /**
     * CertificateAlias property
     * @see #getCertificateAlias
     * @see #setCertificateAlias
     */
    @Deprecated
    @Generated
    public static final Property certificateAlias = newProperty(0, "",
            BFacets.make(BFacets.make("fieldEditor", BString.make("workbench:CertificateAliasFE")),
                BFacets.make("uxFieldEditor",
                BString.make("webEditors:CertificateAliasEditor"))));
    /**
     * CertificateAliasAndPassword property
     * @see #getCertificateAliasAndPassword
     * @see #setCertificateAliasAndPassword
     */
    @Generated
    public static final Property certificateAliasAndPassword = newProperty(4, BCertificateAliasAndPassword.DEFAULT,
            BFacets.make("security", BBoolean.TRUE));

    //------------------------------------------------------------------------
    // Type
    //------------------------------------------------------------------------

    /**
     * Return a Type representing BAwsMqttAuthenticator.
     * @return Type
     */
    @Override
    @Generated
    public Type getType() {
        return TYPE;
    }

    @Generated
    public static final Type TYPE = Sys.loadType(BAwsMqttAuthenticator.class);
    private MqttClientAwsIoT mqttAwsClient;

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object fw(int id, Object a, Object b, Object c, Object d)
    {
        switch (id)
        {
            case 11:
                fwStarted();
                break;
        }
        return super.fw(id, a, b, c, d);
    }

    void fwStarted()
    {
        // 268435456 marks a property as already migrated
        if (!Flags.has(this, certificateAlias, 268435456))
        {
            getCertificateAliasAndPassword().setAlias(getCertificateAlias());
            getCertificateAliasAndPassword().setPassword(BPassword.DEFAULT);
            Flags.add(this, certificateAlias, null, 268435461);
        }

        if (!(Flags.has(this, certificateAliasAndPassword, 268435456)) )
        {
            Flags.add(this, certificateAliasAndPassword, null, 268435456);
            setFlags(certificateAliasAndPassword, getFlags(certificateAliasAndPassword) & ~Flags.HIDDEN);
            getCertificateAliasAndPassword().setFacets(
                BCertificateAliasAndPassword.alias,
                BFacets.make("purposeId", KeyPurpose.CLIENT_CERT.name())
            );
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public INiagaraMqttClient connect(BAbstractMqttDevice bAbstractMqttDevice) throws Exception
    {
        if (mqttAwsClient == null)
            mqttAwsClient = new MqttClientAwsIoT(this);

        if (mqttAwsClient != null && !mqttAwsClient.isConnected())
            mqttAwsClient.connect();

        return mqttAwsClient;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void disconnect() throws Exception
    {
        if (mqttAwsClient != null)
            mqttAwsClient.disconnect();
    }

    /**
     * @param flag when the readonly bit is set the connection fields are made readonly, otherwise editable
     */
    @Override
    public void enableAndDisableFields(int flag)
    {
        ((BAbstractMqttDevice)getDevice()).enableAndDisableFields(flag);

        if ((flag & Flags.READONLY) == Flags.READONLY)
        {
            setFlags(brokerEndpoint, getFlags(brokerEndpoint) | Flags.READONLY);
            setFlags(brokerPort, getFlags(brokerPort) | Flags.READONLY);
            setFlags(clientID, getFlags(clientID) | Flags.READONLY);
            setFlags(certificateAliasAndPassword, getFlags(certificateAliasAndPassword) | Flags.READONLY);
        }
        else
        {
            setFlags(brokerEndpoint, getFlags(brokerEndpoint) & ~Flags.READONLY);
            setFlags(brokerPort, getFlags(brokerPort) & ~Flags.READONLY);
            setFlags(clientID, getFlags(clientID) & ~Flags.READONLY);
            setFlags(certificateAliasAndPassword, getFlags(certificateAliasAndPassword) & ~Flags.READONLY);
        }
    }

    /*-----------------------------------------------------------------------
     Declaration
     -----------------------------------------------------------------------*/
    /** Logger object */
    protected static final Logger LOG = Logger.getLogger("abstractMqttDriver.authenticator.aws");
}
