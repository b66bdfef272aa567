// Stand-in for the host framework (not available here): the base of a permission group: its risk
// level, flags and description.
package com.tridium.security;

import com.tridium.nre.security.policy.NiagaraPermissionGroup;
import java.util.*;

public abstract class BasePermissionGroup implements NiagaraPermissionGroup
{
  public enum RiskLevel { LOW, MEDIUM, HIGH, SEVERE }
  public enum Flags { HIDDEN, REQUIRED }

  /** A parameter of a group (e.g. the path a file permission group names). */
  public static class ParameterInfo
  {
    public ParameterInfo(String name) { this.name = name; }
    public String getName() { return name; }
    private final String name;
  }

  protected BasePermissionGroup(RiskLevel risk, EnumSet<Flags> flags, String description)
  {
    this.risk = risk;
    this.flags = flags;
    this.description = description;
  }

  public RiskLevel getRiskLevel() { return risk; }
  public EnumSet<Flags> getFlags() { return flags; }
  public String getDescription() { return description; }

  public abstract List<ParameterInfo> getParameterInfo();
  protected abstract NiagaraPermissionGroup copy();

  private final RiskLevel risk;
  private final EnumSet<Flags> flags;
  private final String description;
}
