/*
 * Encodes a history's model through a ComponentEncoder, after first stamping tag slots onto the
 * BHistoryConfig itself. The constructor configures the encoder from the export policy in
 * properties and resolves the CloudIdManager through the channel. serialize then handles one
 * history per call, and only when the manager knows a telemetry id for it. For such a history it
 * sets or adds tags for the history id, cloud and telemetry ids, data type, type spec and selected
 * value facets. It then keys the plugin with the telemetry id and encodes the config. close
 * releases the encoder, so instances fit try-with-resources.
 */
package com.tridium.cloudLink.forge.msg;

import com.tridium.clUtils.util.CloudIdConstants;
import com.tridium.cloudLink.CloudLinkConstants;
import com.tridium.cloudLink.forge.channel.BForgeModelChannelConfig;
import com.tridium.cloudLink.forge.model.ComponentEncoder;
import com.tridium.cloudLink.forge.model.ModelEncoderPlugin;
import com.tridium.cloudLink.model.BModelExportPolicy;
import com.tridium.cloudLink.objectIdentity.BCloudIdManager;
import com.tridium.tagdictionary.BNiagaraTagDictionary;
import com.tridium.util.CompUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.units.BUnit;

public final class ForgeFileHistoryConfigSerializer implements IForgeModelEntitySerializer<BHistoryConfig>, AutoCloseable
{
    public ForgeFileHistoryConfigSerializer(BForgeModelChannelConfig config, Map<String, Object> properties, ModelEncoderPlugin plugin)
        throws IOException
    {
        this.config = config;
        this.plugin = plugin;

        this.encoder = new ComponentEncoder(plugin);
        this.encoder.setEncodeTransients(false);
        // properties must map "policy" to a BModelExportPolicy. If it is missing, the next line
        // throws NullPointerException; if it has another type, the cast throws ClassCastException.
        BModelExportPolicy policy = (BModelExportPolicy)properties.get("policy");
        this.encoder.setComponentTypePredicate(policy.getComponentTypeIncludedInModel());
        this.encoder.setRelationTypePredicate(policy.getRelationTypeIncludeInModel());
        // A missing channel, connection service or manager ends the chain empty and throws
        // IllegalStateException, so the failure happens at construction rather than during
        // serialize.
        manager = config.getChannel()
            .flatMap(c -> c.getConnectionService())
            .map(ccs -> ccs.getCloudIdManager())
            .orElseThrow(() -> new IllegalStateException("Unable to get CloudIdManager while trying to serialize history model data."));
        // Restricts the encoder's local history names to those the manager registers under this
        // station's name.
        this.encoder.setLocalHistoryNames(manager.getHistoryIds().get(Sys.getStation().getStationName()).asComponent());
    }

    @Override
    public void serialize(BHistoryConfig historyConfig)
        throws IOException
    {

        BHistoryId histId = historyConfig.getId();
        Optional<String> optTelemetryId = manager.getTelemetryId(histId);
        // A history without a telemetry id is skipped entirely: no tags are added and nothing is
        // encoded.
        if (optTelemetryId.isPresent())
        {
            // slot flags 90113 and 81921 as used by the station
            CompUtil.setOrAdd(historyConfig,
                SlotPath.escape(BNiagaraTagDictionary.HISTORY.getQName()),
                BString.make(SlotPath.unescape(historyConfig.getId().encodeToString())),
                90113,
                BFacets.NULL,
                null
            );
            
            String telemetryId = optTelemetryId.get();
            // The same telemetry id is stored under two tag names, the cloud id tag and
            // nc:telemetryId.
            CompUtil.setOrAdd(historyConfig, CloudIdConstants.ESCAPED_CLOUD_ID_TAG, BString.make(telemetryId), 90113, BFacets.NULL, null);
            CompUtil.setOrAdd(historyConfig, SlotPath.escape("nc:telemetryId"), BString.make(telemetryId), 90113, BFacets.NULL, null);
            // The data type string is derived by the channel config from the history's record type
            // info.
            CompUtil.setOrAdd(historyConfig,
                CloudLinkConstants.ESCAPED_DATA_TYPE_TAG,
                BString.make(config.getDataType(historyConfig.getRecordType().getTypeInfo())),
                90113,
                BFacets.NULL,
                null
            );
            
            CompUtil.setOrAdd(historyConfig,
                SlotPath.escape(BNiagaraTagDictionary.TYPE_ID.getQName()),
                BString.make(historyConfig.getType().getTypeSpec().encodeToString()),
                81921,
                BFacets.NULL,
                null
            );
            
            // valueFacets may be absent. Of its keys, only range, units, trueText and falseText
            // produce tags; any other key is ignored.
            BFacets facets = (BFacets)historyConfig.get("valueFacets");
            if (facets != null)
            {
                for (String key : facets.list())
                {
                    switch (key)
                    {
                        case "range":
                            BEnumRange range = (BEnumRange)facets.get(key);
                            int[] ordinals = range.getOrdinals();
                            if (ordinals.length > 0)
                            {
                                // Builds "tag=ordinal" pairs inside braces. For example, ordinals
                                // 0 and 1 tagged off and on give {off=0,on=1}. An empty range
                                // writes no tag.
                                String rangeString = Arrays.stream(ordinals).mapToObj(o -> range.getTag(o) + '=' + o)
                                    .collect(Collectors.joining(",", "{", "}"));
                                CompUtil.setOrAdd(historyConfig, RANGE, BString.make(rangeString), 81921, BFacets.NULL, null);
                            }
                            break;
                        case "units":
                            BUnit unit = (BUnit)facets.get(key);
                            // BUnit.NULL means the facet holds no unit, so no units tag is
                            // written.
                            if (unit != BUnit.NULL)
                            {
                                CompUtil.setOrAdd(historyConfig, UNITS, BString.make(unit.toString()), 81921, BFacets.NULL, null);
                            }
                            break;
                        case "trueText":
                            // The facet value is stored as the original BValue rather than
                            // converted to a string; falseText below is handled the same way.
                            CompUtil.setOrAdd(historyConfig, TRUE_TEXT, (BValue)facets.get(key), 81921, BFacets.NULL, null);
                            break;
                        case "falseText":
                            CompUtil.setOrAdd(historyConfig, FALSE_TEXT, (BValue)facets.get(key), 81921, BFacets.NULL, null);
                            break;
                    }
                }
            }
            
            // The plugin key is set before encode, so this history is encoded under its telemetry
            // id.
            plugin.key(telemetryId);
            encoder.encode(historyConfig.getName(), historyConfig, 0);
        }
    }

    @Override
    public void close()
        throws IOException
    {
        // Closing only the encoder is enough; the plugin and manager were passed in and are left
        // open.
        if (encoder != null)
        {
            encoder.close();
        }
    }

    private final BForgeModelChannelConfig config;
    private final ModelEncoderPlugin plugin;
    private final ComponentEncoder encoder;

    private final BCloudIdManager manager;

    /**
     * Tag names are escaped once when the class loads and reused for every history.
     */
    private static final String RANGE = SlotPath.escape("n:range");
    private static final String UNITS = SlotPath.escape("n:units");
    private static final String TRUE_TEXT = SlotPath.escape("n:trueText");
    private static final String FALSE_TEXT = SlotPath.escape("n:falseText");

}
