/*
 * Adds a login-history command to the component menu of a user. The command is added only when the
 * user lives in a proxy component space and its parent is a BUserService. Invoking it calls the
 * getLoginHistory RPC on the user and shows the reply in a login-history dialog.
 */
package com.tridium.workbench.nav;

import com.tridium.fox.util.FoxRpcUtil;
import com.tridium.json.JSONObject;
import com.tridium.nre.security.UserLoginEntry;
import com.tridium.nre.security.UserLoginHistory;
import com.tridium.workbench.util.BUserLoginHistoryDialog;

import java.util.Collections;
import java.util.List;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BModule;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BMenu;
import javax.baja.ui.BSeparator;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;

/**
 * BUserMenuAgent provides an implementation for a {@link Command} that will retrieve
 * the login history for a {@link BUser} and show it in a separate dialog window.
 *
 */
@NiagaraType(
  agent = @AgentOn(
    types = "baja:User"
  )
)
@NiagaraSingleton
public class BUserMenuAgent
    extends BComponentMenuAgent
{

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.workbench.nav.BUserMenuAgent(257113994)1.0$ @*/

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final BUserMenuAgent INSTANCE = new BUserMenuAgent();

  public static final Type TYPE = Sys.loadType(BUserMenuAgent.class);

  public BUserMenuAgent()
  {
    super();
  }
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  protected BMenu doMakeMenu(BWidget owner, BObject target, Context cx)
  {
    // The base menu is returned unchanged for targets that are not users, or users failing either
    // check below.
    final BMenu menu = super.doMakeMenu(owner, target, cx);

    if (target instanceof BUser)
    {
      final BUser selectedUser = (BUser)target;
      final BComponentSpace selectedUserComponentSpace = selectedUser.getComponentSpace();
      // A user with no component space counts as not being in a proxy space.
      final boolean isTargetInProxySpace =
          (selectedUserComponentSpace != null &&
              selectedUserComponentSpace.isProxyComponentSpace());
      final boolean isTargetInUserService =
          selectedUser.getParent() instanceof BUserService;

      if (isTargetInProxySpace && isTargetInUserService)
      {
        // A separator with a null name divides the base commands from the history command.
        menu.add(null, new BSeparator());
        menu.add(GET_USER_LOGIN_HISTORY_COMMAND_NAME,
            new GetUserLoginHistoryCommand(
                owner,
                selectedUser,
                TYPE.getModule(),
                GET_USER_LOGIN_HISTORY_AGENT_KEY_BASE,
                cx));
      }
    }

    return menu;
  }

  /**
   * Name of the RPC method that returns a user's login history, and the boolean
   * argument passed to it.
   */
  private static final String GET_LOGIN_HISTORY_RPC_METHOD_NAME = "getLoginHistory";
  /**
   * The only argument passed to the RPC; it is always false here.
   */
  private static final boolean UNFRIENDLY_ARGUMENT_FOR_RPC = false;

  private static final String GET_USER_LOGIN_HISTORY_AGENT_KEY_BASE = "user.loginHistory";
  private static final String GET_USER_LOGIN_HISTORY_COMMAND_NAME = "userLoginHistory";

  private static final class GetUserLoginHistoryCommand
      extends Command
  {
    final BUser user;
    final Context context;

    GetUserLoginHistoryCommand(final BWidget owner,
                               final BUser user,
                               final BModule module,
                               final String keyBase,
                               final Context context)
    {
      super(owner, module, keyBase);

      this.user = user;
      this.context = context;
    }

    @Override
    public CommandArtifact doInvoke()
        throws Exception
    {
      // When doRpc yields an empty Optional, no dialog is shown and the command just returns.
      FoxRpcUtil.doRpc(
          user,
          GET_LOGIN_HISTORY_RPC_METHOD_NAME,
          new Object[]{UNFRIENDLY_ARGUMENT_FOR_RPC})
          .ifPresent(loginHistoryResponse -> {
            final UserLoginHistory userLoginHistory;
            // A non-empty response map is wrapped as JSON and handed to UserLoginHistory along
            // with an entry limit.
            if (!loginHistoryResponse.isEmpty())
            {
              final List<UserLoginEntry> loginEntries = loginHistoryResponse.get("history");
              // The limit never drops below 5. For example, 3 entries give 5, 12 entries give 12,
              // and a missing history list gives 5.
              final int maxLoginHistoryEntryCount =
                  (loginEntries != null && loginEntries.size() >= 5) ? loginEntries.size() : 5;
              userLoginHistory = new UserLoginHistory(
                  new JSONObject(loginHistoryResponse),
                  maxLoginHistoryEntryCount);
            }
            else
            {
              // An empty response still opens the dialog, with the selected user's name, an empty
              // history and a limit of 20.
              final JSONObject emptyLoginHistory = new JSONObject();
              emptyLoginHistory.put("username", user.getUsername());
              emptyLoginHistory.put("history", Collections.emptyList());
              userLoginHistory = new UserLoginHistory(emptyLoginHistory, 20);
            }
            final BUserLoginHistoryDialog dialog = new BUserLoginHistoryDialog(null /* parent */);
            dialog.show(userLoginHistory);
          });

      // Returns no artifact, so there is nothing to undo.
      return null;
    }
  }
}
