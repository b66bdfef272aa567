/*
 * Turns one Niagara alarm record into a Forge alarm JSON object, written onto the shared
 * jsonSerializer writer, for subclasses that handle AMQP alarm channels. serializeAlarm drives the
 * sequence: fixed creator fields, then target fields from addTargetProperties, then a textual body
 * from buildBody, the triggering event, the body properties, and finally state, priority and ack
 * fields mapped through three static lookups. addTargetProperties stores the resolved source
 * object in alarmSource and buildBody reads it, so target resolution must run first for each
 * alarm. Each completed alarm sets _hasData.
 */
package com.tridium.cloudLink.forge.msg;

import com.tridium.clUtils.util.TagUtil;
import com.tridium.cloudLink.forge.alarm.ForgeAckStates;
import com.tridium.cloudLink.forge.alarm.ForgeAlarmPriorities;
import com.tridium.cloudLink.forge.alarm.ForgeAlarmStates;
import com.tridium.cloudLink.forge.channel.BForgeAmqpAlarmChannelConfig;
import com.tridium.cloudLink.forge.util.ForgeUtils;
import com.tridium.cloudLink.util.AlarmUtil;
import com.tridium.json.JSONObject;
import com.tridium.json.JSONWriter;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.alarm.BAckState;
import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BSourceState;
import javax.baja.control.BControlPoint;
import javax.baja.naming.BOrdList;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIObject;
import javax.baja.sys.BObject;
import javax.baja.sys.BasicContext;
import javax.baja.util.BFormat;

/**
 * This is the abstract class for all handlers processing AMQP Alarms
 **/
public abstract class ForgeAmqpAlarmHandler extends ForgeAmqpHandler
{
    /**
     * Default constructor
     *
     * @param config a reference to the Channel's configuration
     */
    protected ForgeAmqpAlarmHandler(BForgeAmqpAlarmChannelConfig config)
    {
        // The config supplies the system GUID and system type that are written into every alarm.
        this.config = config;
    }
    
    /**
     * Serialize a single alarm into the JSON that we send to the Hub
     *
     * @param alarm the alarm to serialize
     */
    protected void serializeAlarm(BAlarmRecord alarm)
    {
        // Writes one self-contained object with no key before it, opened here and closed at the
        // end of this method.
        jsonSerializer.object();
        // The alarm's own UUID is used, so the same alarm sent again keeps the same Id.
        jsonSerializer.key("Id").value(alarm.getUuid());
        jsonSerializer.key("CreatedTime").value(alarm.getTimestamp().encodeToString());
        jsonSerializer.key("CreatorId").value("NiagaraFramework");
        jsonSerializer.key("CreatorType").value("Niagara4");

        jsonSerializer.key("GeneratorId").value(config.getSystemGuid());
        jsonSerializer.key("GeneratorType").value("CloudLink");

        // Must run before buildBody because it resets and sets alarmSource. Without it, buildBody
        // would take AlarmSourceId from the previous alarm's source.
        addTargetProperties(alarm, jsonSerializer);

        jsonSerializer.key("Body");
        jsonSerializer.object();
        {
            jsonSerializer.key("Type").value("TextualBody");

            // Build the Body value
            JSONObject bodyValue = new JSONObject();
            buildBody(bodyValue, alarm);
            // The body is embedded as a JSON string under Value rather than as a nested object,
            // which is why Format is given as application/json.
            jsonSerializer.key("Value").value(bodyValue.toString());

            jsonSerializer.key("Format").value("application/json");
        }
        jsonSerializer.endObject();

        jsonSerializer.key("TriggeringEvents");
        jsonSerializer.array();
        jsonSerializer.object();
        // The array has one element: the transition's tag becomes EventType and its ordinal
        // becomes EventId.
        jsonSerializer.key("EventType").value(alarm.getAlarmTransition().getTag());
        jsonSerializer.key("EventId").value(alarm.getAlarmTransition().getOrdinal());
        jsonSerializer.endObject();
        jsonSerializer.endArray();

        jsonSerializer.key("BodyProperties");
        jsonSerializer.array();
        {
            jsonSerializer.object();
            jsonSerializer.key("Key").value("SystemType");
            jsonSerializer.key("Value").value(config.getSystemType());
            jsonSerializer.endObject();

            jsonSerializer.object();
            jsonSerializer.key("Key").value("SystemGuid");
            jsonSerializer.key("Value").value(config.getSystemGuid());
            jsonSerializer.endObject();

            jsonSerializer.object();
            jsonSerializer.key("Key").value("ordList");
            // ordList always carries the raw encoded source ord list, even when TargetId was
            // replaced by a cloud id.
            jsonSerializer.key("Value").value(alarm.getSource().encodeToString());
            jsonSerializer.endObject();
        }
        jsonSerializer.endArray();

        // The three mapped enum constants are sent by their toString names; unknown inputs arrive
        // as Undefined.
        jsonSerializer.key("AlarmState").value(getAlarmState(alarm).toString());
        jsonSerializer.key("Priority").value(getAlarmPriority(alarm).toString());
        jsonSerializer.key("AckState").value(getAlarmAckState(alarm).toString());
        jsonSerializer.key("AckTime").value(alarm.getAckTime().encodeToString());
        jsonSerializer.key("AckUser").value(alarm.getUser());

        jsonSerializer.endObject();

        // Marks that at least one alarm has been written since the flag was last cleared
        // elsewhere.
        _hasData = true;
    }
    
    /**
     * Adds segment discriminators that identify the entity that generated the alarm.
     * 
     * @param alarm the {@link BAlarmRecord alarm record}
     * @param jsonSerializer the {@link JSONWriter writer} to be updated
     */
    private void addTargetProperties(BAlarmRecord alarm, JSONWriter jsonSerializer)
    {
        StringBuilder targetIdList = new StringBuilder();
        StringBuilder targetTypeList = new StringBuilder();
        
        // Reset first so that a failed resolution cannot leave the previous alarm's source for
        // buildBody to use.
        alarmSource = null;
        // The encoded ord list is the fallback id, kept if resolution throws before getSourceId
        // returns.
        String sourceId = alarm.getSource().encodeToString();
        try
        {
            BOrdList source = alarm.getSource();
            log.finer(() -> String.format("ForgeAlarmMessage: getSource() alarm:%s; alarm source ordList=%s", alarm, source));
            
            BObject sourceObj = AlarmUtil.getSourceObject(alarm);
            BControlPoint sourcePoint = AlarmUtil.getSourcePoint(sourceObj);
            alarmSource = sourceObj;
            sourceId = AlarmUtil.getSourceId(alarm);
            // A source that resolves to a control point is reported as a Point. Any other source
            // object is reported as a Device. In both cases the cloud id tag is preferred and
            // sourceId is used when no cloud id is present.
            if (sourcePoint != null)
            {
                targetIdList.append(TagUtil.getCloudIdString(sourcePoint).orElse(sourceId));
                targetTypeList.append("Point");
            }
            else
            {
                targetIdList.append(TagUtil.getCloudIdString(sourceObj).orElse(sourceId));
                targetTypeList.append("Device");
            }
        }
        catch (Exception ex)
        {
            // Any failure is logged at CONFIG, with the stack trace only when FINE is enabled. The
            // alarm is still written, as a Device with the fallback id.
            log.log(Level.CONFIG, "Cannot resolve alarm to cloud point: " + ex, log.isLoggable(Level.FINE) ? ex : null);
            targetIdList.append(sourceId);
            targetTypeList.append("Device");
        }

        jsonSerializer.key("TargetId").value(targetIdList.toString());
        jsonSerializer.key("TargetType").value(targetTypeList.toString());
        jsonSerializer.key("TargetContext").value("Alarm");
    }

    private void buildBody(JSONObject bodyValue, BAlarmRecord record)
    {
        final BFacets alarmData = record.getAlarmData();

        for (String key : alarmData.list())
        {
            // msgText is matched case-insensitively but stored under the key as spelled in the
            // facets. BFormat resolves its variables against the record.
            if (key.equalsIgnoreCase("msgText"))
            {
                // Need to resolve the variables in the message text:
                bodyValue.put(key, BFormat.make(alarmData.get(key).toString()).format(record));
            }
            else
            {
                bodyValue.put(key, alarmData.get(key));
            }
        }

        // Include additional alarm data
        bodyValue.put("AlarmClass", record.getAlarmClassDisplayName(new BasicContext()));
        bodyValue.put("NormalTime", record.getNormalTime().encodeToString());
        bodyValue.put("LastUpdateTime", record.getLastUpdate().encodeToString());
        bodyValue.put("AckRequired", record.getAckRequired());
        bodyValue.put("Priority", record.getPriority());
        // AlarmSourceId is added only when the source set by addTargetProperties yields a cloud
        // id.
        TagUtil.getCloudIdString(alarmSource).ifPresent(cloudId -> bodyValue.put("AlarmSourceId", cloudId));
        bodyValue.put("AlarmState", record.getSourceState().getTag());
        bodyValue.put("AlarmTransition", record.getAlarmTransition().getTag());
    }

    private static ForgeAlarmStates getAlarmState(BAlarmRecord record)
    {
        // Any source state other than the four listed maps to Undefined.
        switch (record.getSourceState().getOrdinal()) {
            case BSourceState.NORMAL:
                return ForgeAlarmStates.Normal;
            case BSourceState.OFFNORMAL:
                return ForgeAlarmStates.Offnormal;
            case BSourceState.FAULT:
                return ForgeAlarmStates.Fault;
            case BSourceState.ALERT:
                return ForgeAlarmStates.Alert;
            default:
                return ForgeAlarmStates.Undefined;
        }
    }

    private static ForgeAckStates getAlarmAckState(BAlarmRecord record)
    {
        // Any ack state other than the three listed maps to Undefined.
        switch (record.getAckState().getOrdinal()) {
            case BAckState.ACKED:
                return ForgeAckStates.Acked;
            case BAckState.UNACKED:
                return ForgeAckStates.Unacked;
            case BAckState.ACK_PENDING:
                return ForgeAckStates.Pending;
            default:
                return ForgeAckStates.Undefined;
        }
    }

    private static ForgeAlarmPriorities getAlarmPriority(BAlarmRecord record)
    {
        // The priority is sorted into bands of about 33 values. For example, 100 lies only in
        // 98..130 and so gives Error. A negative value or 255 lies outside every band and gives
        // Undefined.
        int priority = record.getPriority();
        if (ForgeUtils.isBetween(priority, 0, 31)) {
            return ForgeAlarmPriorities.Emergency;
        } else if (ForgeUtils.isBetween(priority, 32, 64)) {
            return ForgeAlarmPriorities.Alert;
        } else if (ForgeUtils.isBetween(priority, 65, 97)) {
            return ForgeAlarmPriorities.Critical;
        } else if (ForgeUtils.isBetween(priority, 98, 130)) {
            return ForgeAlarmPriorities.Error;
        } else if (ForgeUtils.isBetween(priority, 131, 163)) {
            return ForgeAlarmPriorities.Warning;
        } else if (ForgeUtils.isBetween(priority, 164, 196)) {
            return ForgeAlarmPriorities.Notice;
        } else if (ForgeUtils.isBetween(priority, 197, 229)) {
            return ForgeAlarmPriorities.Information;
        } else if (ForgeUtils.isBetween(priority, 230, 254)) {
            return ForgeAlarmPriorities.Diagnostic;
        } else {
            return ForgeAlarmPriorities.Undefined;
        }
    }

    /**
     * Set by serializeAlarm after each alarm; it is never cleared in this class.
     */
    protected boolean _hasData;
    protected final BForgeAmqpAlarmChannelConfig config;

    /**
     * This is the source object resolved by the latest addTargetProperties call. It may be null
     * when resolution failed.
     */
    private BIObject alarmSource;

    private static final Logger log = Logger.getLogger("cloudLink.channel.alarm");
}
