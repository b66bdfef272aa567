// Stand-in for the cloud-connector host module (not available here): alarm priorities of the cloud hub.
package com.tridium.cloudLink.forge.alarm;

public enum ForgeAlarmPriorities { Emergency, Alert, Critical, Error, Warning, Notice, Information, Diagnostic, Undefined }
