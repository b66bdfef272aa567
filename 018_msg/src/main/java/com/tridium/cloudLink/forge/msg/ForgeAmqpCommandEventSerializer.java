/*
 * Writes the fields of a Forge command-update event onto an object that the caller has already
 * opened on the writer, taking system type and GUID from the channel config. The body is taken as
 * is from a ForgeCommandDataEvent; for any other event it is built from the correlation id and the
 * response code and message derived from the event code.
 */
package com.tridium.cloudLink.forge.msg;

import com.tridium.cloudLink.channel.BChannelConfig;
import com.tridium.cloudLink.command.CommandEvent;
import com.tridium.cloudLink.forge.channel.BForgeMonoTransportChannelConfig;
import com.tridium.cloudLink.forge.command.BForgeCommandContainer;
import com.tridium.cloudLink.forge.command.ForgeCommandDataEvent;
import com.tridium.cloudLink.msg.IEventSerializer;
import com.tridium.json.JSONObject;
import com.tridium.json.JSONWriter;

import java.util.UUID;

import javax.baja.sys.BAbsTime;

/**
 * Serializes a CloudLink CommandEvent into JSON as required by Forge
 */
public class ForgeAmqpCommandEventSerializer implements IEventSerializer<CommandEvent>
{
    @Override
    public void serialize(CommandEvent commandEvent, BChannelConfig config, JSONWriter jsonWriter)
    {
        // Any config that is not a BForgeMonoTransportChannelConfig fails here with
        // ClassCastException.
        final BForgeMonoTransportChannelConfig forgeConfig = (BForgeMonoTransportChannelConfig)config;

        // A fresh random Id is made on each call, so serializing the same event twice yields two
        // different Ids.
        jsonWriter.key("Id").value(UUID.randomUUID());
        jsonWriter.key("CreatedTime").value(BAbsTime.now().encodeToString());
        jsonWriter.key("CreatorId").value(creatorId);
        jsonWriter.key("CreatorType").value(creatorType);

        // TargetId carries the correlation id, which ties this update to the command it answers.
        jsonWriter.key("TargetId").value(commandEvent.getCorrelationId());
        jsonWriter.key("TargetType").value("Device");
        jsonWriter.key("TargetContext").value(commandEvent.getCommandName());

        jsonWriter.key("Body");
        jsonWriter.object();
        {
            jsonWriter.key("Type").value("TextualBody");

            final JSONObject bodyValue;
            if (commandEvent instanceof ForgeCommandDataEvent)
            {
                bodyValue = ((ForgeCommandDataEvent)commandEvent).getBody();
            }
            else
            {
                bodyValue = new JSONObject();
                bodyValue.put("CorrelationId", commandEvent.getCorrelationId());
                // ResponseCode and ErrorMessage both come from the same event code through the
                // container's static lookups.
                bodyValue.put("ResponseCode", BForgeCommandContainer.getCode(commandEvent.getEventCode()));
                bodyValue.put("ErrorMessage", BForgeCommandContainer.getMessage(commandEvent.getEventCode()));
            }
            // As with alarms, the body is embedded as a JSON string rather than as a nested
            // object.
            jsonWriter.key("Value").value(bodyValue.toString());

            jsonWriter.key("Format").value("application/json");
        }
        jsonWriter.endObject();

        jsonWriter.key("BodyProperties").array();
        jsonWriter.object().key("Key").value("SystemType").key("Value").value(forgeConfig.getSystemType()).endObject();
        jsonWriter.object().key("Key").value("SystemGuid").key("Value").value(forgeConfig.getSystemGuid()).endObject();
        jsonWriter.endArray();

        // EventType is the same fixed text for every command event, whatever its outcome.
        jsonWriter.key("EventType").value("system command update");
    }

    private static final String creatorId = "NiagaraFramework";
    private static final String creatorType = "Niagara4";
}
