/*
 * Runs a dialog that moves a bog file between the encryption states for its stored passwords:
 * keyring, none, or an external passphrase that is either locked or unlocked. The constructor
 * reads the starting state from the file's password encoder and builds one radio button per
 * transition command, enabling only the commands allowed in that state. Selecting a radio shows
 * the username, passphrase and confirmation fields that command needs. Pressing Update validates
 * those fields, calls the matching BBogFile operation, records the new state and runs the caller's
 * callback. Outcomes appear in a single status label, and after each successful transition the
 * enabled commands, header and selection are recomputed.
 */
package com.tridium.workbench.shell;

import com.tridium.file.types.bog.BBogFile;
import com.tridium.nre.security.CryptoProvider;
import com.tridium.nre.security.EncryptionKeySource;
import com.tridium.nre.security.PasswordStrength;
import com.tridium.nre.security.SecurityInitializer;
import com.tridium.nre.security.io.BogPasswordObjectEncoder;
import com.tridium.ui.theme.Theme;
import com.tridium.ui.theme.custom.nss.StyleUtils;
import com.tridium.util.CompUtil;
import com.tridium.workbench.fieldeditors.BPasswordFE;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.baja.gx.BBrush;
import javax.baja.nre.function.RunnableCanThrowException;
import javax.baja.security.BPassword;
import javax.baja.security.BPasswordAuthenticator;
import javax.baja.sys.BComponent;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BConstrainedPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.util.UiLexicon;
import javax.baja.user.BPasswordStrength;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.workbench.CannotSaveException;

/**
 * Instances are made only through openDialog, since the constructor is private; each instance owns
 * one dialog and one bog file for its whole life.
 */
class WbBogFilePassPhraseUtil
{
////////////////////////////////////////////////////////////////
// Public
////////////////////////////////////////////////////////////////

  public static void openDialog(BWidget owner, BBogFile bogFile, RunnableCanThrowException<Exception> bogFileDetailsChanged) throws Exception
  {
    // The instance is not kept here, but the dialog's commands are inner classes that reference
    // it, so all further work happens through the dialog's buttons and radios.
    new WbBogFilePassPhraseUtil(owner, bogFile, bogFileDetailsChanged).open();
  }

////////////////////////////////////////////////////////////////
// Private
////////////////////////////////////////////////////////////////

  private WbBogFilePassPhraseUtil(BWidget owner, BBogFile bogFile, RunnableCanThrowException<Exception> bogFileDetailsChanged) throws Exception
  {
    // outermost pane
    BEdgePane outerEdge = new BEdgePane();

    // gui elements
    this.headerLabel = new BLabel("", BHalign.left);

    // The helper loads the lexicon text and applies the normal text brush;
    // configurePassPhraseFieldEditors later rewrites the passphrase label texts.
    this.usernameLabel = passPhraseLabel("WbBogFilePassPhraseUtil.username.label");
    this.usernameFE = new BTextField("", 20);

    this.passPhraseLabel = passPhraseLabel("WbBogFilePassPhraseUtil.passPhrase1.label");
    this.passPhraseFE = new BPasswordFE();

    this.passPhraseConfirmLabel = passPhraseLabel("WbBogFilePassPhraseUtil.passPhrase2.label");
    this.passPhraseConfirmFE = new BPasswordFE();

    // Two columns, so each label lands left of its field, giving rows for username, passphrase and
    // confirmation; rows are hidden with setVisible, never removed.
    BGridPane passPhraseGrid = new BGridPane(2);
    passPhraseGrid.setHalign(BHalign.left);
    passPhraseGrid.setValign(BValign.top);
    passPhraseGrid.add(null, this.usernameLabel);
    passPhraseGrid.add(null, this.usernameFE);
    passPhraseGrid.add(null, this.passPhraseLabel);
    passPhraseGrid.add(null, this.passPhraseFE);
    passPhraseGrid.add(null, this.passPhraseConfirmLabel);
    passPhraseGrid.add(null, this.passPhraseConfirmFE);

    // Holds at most one status label at its center; updateStatus replaces it on each call.
    this.statusLabelPane = new BEdgePane();

    // transition commands
    EnterPassPhraseCommand enterPassPhraseCommand = new EnterPassPhraseCommand(owner);
    // Each command added to the group gets a radio below, and the group holds the one selection
    // that UpdateCommand reads through getSelected.
    transitionCommands.add(enterPassPhraseCommand);
    AddPassPhraseCommand addPassPhraseCommand = new AddPassPhraseCommand(owner);
    transitionCommands.add(addPassPhraseCommand);
    ChangePassPhraseCommand changePassPhraseCommand = new ChangePassPhraseCommand(owner);
    transitionCommands.add(changePassPhraseCommand);
    RemoveUserPasswordEncryptionCommand removeUserEncryptionCommand = new RemoveUserPasswordEncryptionCommand(owner);
    transitionCommands.add(removeUserEncryptionCommand);
    RemoveAllButOneUserAndSetPassword removeAllButOneUserAndSetPassword = new RemoveAllButOneUserAndSetPassword(owner);
    transitionCommands.add(removeAllButOneUserAndSetPassword);
    ForceChangePassPhraseCommand forceChangePassPhraseCommand = new ForceChangePassPhraseCommand(owner);
    transitionCommands.add(forceChangePassPhraseCommand);
    ForceRemovePassPhraseCommand forceRemovePassPhraseCommand = new ForceRemovePassPhraseCommand(owner);
    transitionCommands.add(forceRemovePassPhraseCommand);
    // Remove-all-but-one is in all four sets, force-remove is in every set except none, and enter
    // and force-change appear only for externalLocked. A state missing from this map would give a
    // null set and fail in updateTransitionCommands.
    enabledTransitionsByState.put(BogFileLockState.keyring, new HashSet<>(Arrays.asList(forceRemovePassPhraseCommand, removeAllButOneUserAndSetPassword)));
    enabledTransitionsByState.put(BogFileLockState.none, new HashSet<>(Arrays.asList(addPassPhraseCommand, removeAllButOneUserAndSetPassword)));
    enabledTransitionsByState.put(BogFileLockState.externalLocked, new HashSet<>(Arrays.asList(enterPassPhraseCommand, removeAllButOneUserAndSetPassword, forceChangePassPhraseCommand, forceRemovePassPhraseCommand)));
    enabledTransitionsByState.put(BogFileLockState.externalUnlocked, new HashSet<>(Arrays.asList(changePassPhraseCommand, removeUserEncryptionCommand, removeAllButOneUserAndSetPassword, forceRemovePassPhraseCommand)));

    // current lockState based off encoder state
    BogPasswordObjectEncoder encoder = bogFile.getBogSpace().getBogPasswordObjectEncoder();
    // Keyring and none map directly from the key source; any other source is an external
    // passphrase, unlocked when the bog file reports it available and locked otherwise. Example:
    // an external source with no available passphrase gives externalLocked, enabling enter,
    // remove-all-but-one, force-change and force-remove.
    if (encoder.getKeySource().equals(EncryptionKeySource.keyring))
    {
      lockState = BogFileLockState.keyring;
    }
    else if (encoder.getKeySource().equals(EncryptionKeySource.none))
    {
      lockState = BogFileLockState.none;
    }
    else if (bogFile.isReversibleEncryptionPassPhraseAvailable())
    {
      lockState = BogFileLockState.externalUnlocked;
    }
    else
    {
      lockState = BogFileLockState.externalLocked;
    }

    // buttons
    BGridPane buttonPane = new BGridPane(2);
    buttonPane.setHalign(BHalign.center);
    buttonPane.setUniformColumnWidth(true);
    // Update runs the selected transition and then the callback; Close only closes the dialog.
    buttonPane.add(null, new BButton(new UpdateCommand(owner, bogFileDetailsChanged)));
    buttonPane.add(null, new BButton(new CloseCommand(owner)));
    outerEdge.setBottom(buttonPane);

    // center content
    BGridPane centerGrid = new BGridPane(1);
    centerGrid.setHalign(BHalign.left);
    centerGrid.setValign(BValign.top);
    centerGrid.add(null, this.headerLabel);
    centerGrid.add(null, verticalSpacer());
    centerGrid.add(null, new BLabel(LEXICON.getText("WbBogFilePassPhraseUtil.dialogHeader.prompt"), BHalign.left));
    centerGrid.add(null, verticalSpacer());
    BGridPane radiosAndFieldEditors = new BGridPane(2);
    radiosAndFieldEditors.setHalign(BHalign.left);
    radiosAndFieldEditors.setValign(BValign.top);
    radiosAndFieldEditors.setRowAlign(BValign.top);
    centerGrid.add(null, radiosAndFieldEditors);
      BGridPane radios = new BGridPane(1);
      radios.setHalign(BHalign.left);
      radios.setValign(BValign.top);
      radios.setRowAlign(BValign.top);
      radiosAndFieldEditors.add(null, radios);
        // Adds one radio per command, in the order the group yields them, in the left column
        // beside the field editors.
        transitionCommands.forEach(command -> radios.add(null, new BRadioButton(command)));
      BGridPane fieldEditors = new BGridPane(1);
      fieldEditors.setHalign(BHalign.left);
      fieldEditors.setValign(BValign.top);
      fieldEditors.setRowAlign(BValign.top);
      radiosAndFieldEditors.add(null, fieldEditors);
        fieldEditors.add(null, passPhraseGrid);
        fieldEditors.add(null, verticalSpacer());
        fieldEditors.add(null, statusLabelPane);
    centerGrid.add(null, new BLabel(LEXICON.getText("WbBogFilePassPhraseUtil.dialogFooter"), BHalign.center));
    centerGrid.add(null, verticalSpacer());
    outerEdge.setCenter(centerGrid);
    // Insets the whole layout by 10 on each side.
    BBorderPane borderPane = new BBorderPane(outerEdge, 10, 10, 10, 10);

    // dialog
    dialog = new BDialog(owner, LEXICON.getText("WbBogFilePassPhraseUtil.dlgTitle"), true, borderPane);

    // defaults
    this.bogFile = bogFile;
    // lockState must already be set here because the enabled set is looked up by it; passing true
    // also selects the first enabled command, which sets up the field editors for it.
    updateTransitionCommands(true);

    // Placed after updateTransitionCommands has sized the dialog to its preferred size.
    dialog.setBoundsCenteredOnOwner();
  }

  private BWidget verticalSpacer()
  {
    BConstrainedPane spacer = new BConstrainedPane();
    // The 5 minimum height gives a fixed gap between stacked grid rows.
    spacer.setMinHeight(5.0);
    return spacer;
  }

  private void open()
  {
    dialog.open();
  }

  private BLabel passPhraseLabel(String lexKey)
  {
    // Labels start in the enabled style; in this class setLabelEnabled is only called with true.
    return setLabelEnabled(new BLabel(LEXICON.getText(lexKey)), true);
  }

  private BLabel setLabelEnabled(BLabel label, boolean value)
  {
    // true picks the theme's normal text brush, false the disabled one.
    BBrush labelBrush = value ? Theme.label().getTextBrush() : Theme.label().getTextDisabled();
    label.setForeground(labelBrush);
    return label;
  }

  private void updateStatus(String message, boolean isError)
  {
    // Guards calls made before the pane or dialog exist; otherwise the new label replaces the
    // previous one and the dialog resizes to fit it.
    if (statusLabelPane != null)
    {
      BLabel statusLabel = new BLabel(message, BHalign.left);
      // The style class separates errors from plain messages for styling.
      StyleUtils.addStyleClass(statusLabel, isError ? "error" : "message");
      statusLabelPane.setCenter(statusLabel);

      if (dialog != null)
      {
        dialog.setScreenSizeToPreferredSize();
      }
    }
  }

  private void updateTransitionCommands(boolean updateSelection)
  {
    // The header key is built from the state name, e.g. externalLocked gives
    // WbBogFilePassPhraseUtil.dialogHeader.externalLocked.
    headerLabel.setText(LEXICON.getText("WbBogFilePassPhraseUtil.dialogHeader." + lockState.name()));
    Set<ToggleCommand> enabledCommands = enabledTransitionsByState.get(lockState);
    // Brings each command's enabled flag in line with the current state's set.
    transitionCommands.forEach(command -> command.setEnabled(enabledCommands.contains(command)));
    try
    {
      if (updateSelection)
      {
        // Picks the first enabled command the group yields; selecting it runs the subclass
        // setSelected overrides that show or hide the field editors.
        for (ToggleCommand command : transitionCommands)
        {
          if (command.isEnabled())
          {
            // only set the selected command.  see toggleCommand.setSelected()
            command.setSelected(true);
            break;
          }
        }
      }
    }
    finally
    {
      // Runs in finally, so the header relayout and dialog resize still happen if selecting a
      // command throws.
      headerLabel.relayoutSync();
      dialog.setScreenSizeToPreferredSize();
    }
  }

  private BPassword validPassPhrase()
  {
    try
    {
      // If saveValue throws, its message becomes the error status and null is returned.
      return validPassPhrase((BPassword)passPhraseFE.saveValue());
    }
    catch (Exception e)
    {
      updateStatus(e.getLocalizedMessage(), true);
    }
    return null;
  }

  private BPassword validPassPhrase(BPassword password)
  {
    try
    {
      // Null, default and zero-length values all count as empty and are reported as missing before
      // the strength check runs.
      if (passwordIsEmpty(password))
      {
        updateStatus(LEXICON.getText("WbBogFilePassPhraseUtil.password.missing"), true);
        return null;
      }
      // The plain text is read inside doPrivileged, so the read runs with this class's own
      // permissions; anything the strength check throws lands in the catch, and its localized
      // message becomes the status.
      BPasswordStrength.DEFAULT.isPasswordValid(AccessController.doPrivileged((PrivilegedAction<String>) password::getValue));
      // A passing value clears any earlier error.
      updateStatus("", false);
      return password;
    }
    catch (Exception e)
    {
      updateStatus(e.getLocalizedMessage(), true);
    }
    return null;
  }

  private BPassword validMatchingPassPhrases()
  {
    try
    {
      // validPassPhrase reports its own error and returns null, which passwordIsEmpty treats as
      // empty, so the early return keeps that status.
      BPassword result = validPassPhrase((BPassword)passPhraseFE.saveValue());
      if (passwordIsEmpty(result))
      {
        return null;
      }
      BPassword confirm = (BPassword)passPhraseConfirmFE.saveValue();
      if (passwordIsEmpty(confirm))
      {
        updateStatus(LEXICON.getText("WbBogFilePassPhraseUtil.passwordConfirm.missing"), true);
        return null;
      }
      // Compares the plain texts of both fields; e.g. abc against abd shows the mismatch message
      // and returns null.
      if (!AccessController.doPrivileged((PrivilegedAction<String>) result::getValue).equals(
          AccessController.doPrivileged((PrivilegedAction<String>) confirm::getValue)))
      {
        updateStatus(LEXICON.getText("WbBogFilePassPhraseUtil.passwordConfirm.mismatch"), true);
        return null;
      }
      updateStatus("", false);
      return result;
    }
    catch (Exception e)
    {
      updateStatus(e.getLocalizedMessage(), true);
    }
    return null;
  }

  private boolean passwordIsEmpty(BPassword value)
  {
    // The null test comes first so isDefault and getValue are never called on null.
    return value == null || value.isDefault() || AccessController.doPrivileged((PrivilegedAction<String>)value::getValue).isEmpty();
  }

  private BUser validateUsername()
  {
    // user entered the username
    String username = usernameFE.getText();
    // Names made only of whitespace count as missing; the untrimmed text is what gets looked up.
    if (username.trim().isEmpty())
    {
      updateStatus(LEXICON.getText("WbBogFilePassPhraseUtil.username.missing"), true);
      return null;
    }

    BComponent root = bogFile.getBogSpace().getRootComponent();

    // find the user service in the bog file
    try
    {
      // Searches the bog file's own root component, and only the first user service found is used.
      BUserService userService = CompUtil.getDescendants(root, BUserService.class)[0];

      // find the user entered
      BUser admin = userService.getUser(username);

      // verify the user exists
      if (admin == null)
      {
        // Each failed check sets its own message and returns null, so callers get a non-null user
        // only when it exists, is a superuser and authenticates by password.
        updateStatus(LEXICON.getText("WbBogFilePassPhraseUtil.user.missing", new Object[] {username}), true);
        return null;
      }

      // verify the user is a super user
      if (!userService.checkSuperuser(admin))
      {
        updateStatus(LEXICON.getText("WbBogFilePassPhraseUtil.user.notSuper"), true);
        return null;
      }

      // verify the user uses password authentication
      if (!(admin.getAuthenticator() instanceof BPasswordAuthenticator))
      {
        updateStatus(LEXICON.getText("WbBogFilePassPhraseUtil.user.doesNotUsePassword", new Object[] {username}), true);
        return null;
      }

      // return the user found and verified
      return admin;
    }
    catch (ArrayIndexOutOfBoundsException e) // userservice does not exist in file or it is not in a BOG
    {
      updateStatus(LEXICON.getText("WbBogFilePassPhraseUtil.userService.missing"), true);
    }
    return null;
  }

  private void resetPassPhraseFieldEditors()
  {
    // Clears the values and the modified flags so a newly selected command starts with empty
    // fields.
    this.usernameFE.setText("");
    this.passPhraseFE.loadValue(BPassword.DEFAULT);
    this.passPhraseFE.clearModified();
    this.passPhraseConfirmFE.loadValue(BPassword.DEFAULT);
    this.passPhraseConfirmFE.clearModified();
  }

  private void configurePassPhraseFieldEditors(boolean usePassPhrase, boolean useConfirmPassPhrase)
  {
    // This form always hides the username row and keeps the passphrase wording.
    configurePassPhraseFieldEditors(false, usePassPhrase, useConfirmPassPhrase);
  }

  private void configurePassPhraseFieldEditors(boolean useUsername, boolean usePassPhrase,  boolean useConfirmPassPhrase)
  {
    this.usernameFE.setVisible(useUsername);
    this.usernameLabel.setVisible(useUsername);

    if (useUsername)
    {
      // With a username row the fields ask for that user's password, not the file passphrase, so
      // the labels switch wording.
      this.passPhraseLabel.setText(PASSWORD_TEXT);
      this.passPhraseConfirmLabel.setText(PASSWORD_CONFIRM_TEXT);
    }
    else
    {
      this.passPhraseLabel.setText(PASSPHRASE_TEXT);
      this.passPhraseConfirmLabel.setText(PASSPHRASE_CONFIRM_TEXT);
    }

    this.passPhraseFE.setVisible(usePassPhrase);
    this.passPhraseLabel.setVisible(usePassPhrase);

    this.passPhraseConfirmFE.setVisible(useConfirmPassPhrase);
    this.passPhraseConfirmLabel.setVisible(useConfirmPassPhrase);

    // Focus goes to the username field when it is shown and to the passphrase field otherwise.
    if (useUsername)
    {
      this.usernameFE.requestFocus();
    }
    else
    {
      this.passPhraseFE.requestFocus();
    }

    // Skipped while the editor has no parent; otherwise the parent is laid out again so the
    // visibility changes take effect.
    if (this.passPhraseFE.getParentWidget() != null)
    {
      this.passPhraseFE.getParentWidget().relayoutSync();
    }

    if (dialog != null)
    {
      dialog.setScreenSizeToPreferredSize();
    }
  }

////////////////////////////////////////////////////////////////
// Inner Classes
////////////////////////////////////////////////////////////////

  private enum BogFileLockState
  {
    /**
     * keyring and none mirror encoder key sources; the two external states split an external
     * passphrase by whether the bog file has it available.
     */
    keyring,
    none,
    externalLocked,
    externalUnlocked
  }

  private class UpdateCommand
      extends Command
  {
    /**
     * Supplied by openDialog's caller and run after the selected transition returns without
     * throwing.
     */
    private final RunnableCanThrowException<Exception> update;

    public UpdateCommand(BWidget owner, RunnableCanThrowException<Exception> bogFileDetailsChanged)
    {
      super(owner, LEXICON.getText("WbBogFilePassPhraseUtil.update"));
      this.update = bogFileDetailsChanged;
    }

    @Override
    public CommandArtifact doInvoke()
    {
      // The group's selection is cast to TransitionCommand; update.run is reached whenever
      // transition returns normally, including when a validation failure only set the status.
      try
      {
        ((TransitionCommand)transitionCommands.getSelected()).transition();
        update.run();
      }
      catch (CannotSaveException cse)
      {
        cse.printStackTrace();
        // A CannotSaveException is shown through its toString(null) text and any other exception
        // through its localized message; both also print a stack trace.
        updateStatus(cse.toString(null), true);
      }
      catch (Exception e)
      {
        e.printStackTrace();
        updateStatus(e.getLocalizedMessage(), true);
      }
      return null;
    }
  }

  private class CloseCommand
      extends Command
  {
    public CloseCommand(BWidget owner)
    {
      super(owner, LEXICON.getText("WbBogFilePassPhraseUtil.close"));
    }

    @Override
    public CommandArtifact doInvoke() throws Exception
    {
      // No transition is run and the callback is not called.
      dialog.close();
      return null;
    }
  }

  /**
   * Each subclass performs its own BBogFile change in transition and arranges the field editors
   * when it becomes selected.
   */
  private abstract class TransitionCommand
    extends ToggleCommand
  {
    protected TransitionCommand(BWidget owner, String keyBase)
    {
      // keyBase supplies the lexicon keys for the command text and also feeds hashCode.
      super(owner, LEXICON, keyBase);
    }

    public void transition() throws Exception
    {
      // Subclasses call this last, after changing lockState, so the enabled set, header and
      // selection follow the new state.
      updateTransitionCommands(true);
    }

    @Override
    public CommandArtifact doInvoke() throws Exception
    {
      // Toggling a radio clears any status left by the previous command.
      updateStatus("", false);
      return super.doInvoke();
    }

    @Override
    public synchronized void setSelected(boolean selected)
    {
      // clear the field editors only when the command becomes newly selected
      if (selected && !isSelected())
      {
        // Selecting an already selected command keeps whatever the user has typed.
        resetPassPhraseFieldEditors();
      }
      super.setSelected(selected);
    }

    @Override
    public int hashCode()
    {
      // The hash comes from the key base; equals is not overridden, so the sets in
      // enabledTransitionsByState still match commands by identity.
      return getKeyBase().hashCode();
    }
  }

  private class AddPassPhraseCommand
      extends TransitionCommand
  {
    public AddPassPhraseCommand(BWidget owner)
    {
      super(owner, "WbBogFilePassPhraseUtil.addPassPhrase");
    }
    @Override
    public void transition() throws Exception
    {
      // Needs a valid passphrase typed the same way twice; on null the status already holds the
      // reason and the file is left untouched.
      BPassword passPhrase = validMatchingPassPhrases();
      if (passPhrase != null)
      {
        bogFile.updateReversibleEncryptionPassPhrase(passPhrase);
        lockState = BogFileLockState.externalUnlocked;
        updateStatus(LEXICON.getText("WbBogFilePassPhraseUtil.addPassPhrase.success"), false);
        super.transition();
      }
    }

    @Override
    public synchronized void setSelected(boolean selected)
    {
      if (selected)
      {
        // Shows passphrase and confirmation and hides username; this runs before
        // super.setSelected, whose reset then clears the fields just shown.
        configurePassPhraseFieldEditors(true, true);
      }
      super.setSelected(selected);
    }
  }
  private class ForceChangePassPhraseCommand
      extends TransitionCommand
  {
    public ForceChangePassPhraseCommand(BWidget owner)
    {
      super(owner, "WbBogFilePassPhraseUtil.forceChangePassPhrase");
    }
    @Override
    public void transition() throws Exception
    {
      // Reads no current passphrase, and it is one of the commands enabled in externalLocked; the
      // new one must pass the same checks as when adding.
      BPassword newPassPhrase = validMatchingPassPhrases();
      if (newPassPhrase != null)
      {
        bogFile.forceChangeReversibleEncryptionPassPhrase(newPassPhrase);
        lockState = BogFileLockState.externalUnlocked;
        updateStatus(LEXICON.getText("WbBogFilePassPhraseUtil.forceChangePassPhrase.success"), false);
        super.transition();
      }
    }

    @Override
    public synchronized void setSelected(boolean selected)
    {
      if (selected)
      {
        configurePassPhraseFieldEditors(true, true);
      }
      super.setSelected(selected);
    }
  }

  private class ForceRemovePassPhraseCommand
      extends TransitionCommand
  {
    public ForceRemovePassPhraseCommand(BWidget owner)
    {
      super(owner, "WbBogFilePassPhraseUtil.forceRemovePassPhrase");
    }
    @Override
    public void transition() throws Exception
    {
      // Captured before the call because lockState becomes none right after, and the success
      // message depends on the earlier state.
      boolean wasKeyring = lockState.equals(BogFileLockState.keyring);
      bogFile.forceClearReversibleEncryptionPassPhrase();
      lockState = BogFileLockState.none;
      if (wasKeyring)
      {
        updateStatus(LEXICON.getText("WbBogFilePassPhraseUtil.forceRemovePassPhrase.success.keyring"), false);
      }
      else
      {
        updateStatus(LEXICON.getText("WbBogFilePassPhraseUtil.forceRemovePassPhrase.success"), false);
      }
      super.transition();
    }

    @Override
    public synchronized void setSelected(boolean selected)
    {
      if (selected)
      {
        // Takes no input, so both passphrase rows are hidden.
        configurePassPhraseFieldEditors(false, false);
      }
      super.setSelected(selected);
    }
  }
  private class EnterPassPhraseCommand
      extends TransitionCommand
  {
    public EnterPassPhraseCommand(BWidget owner)
    {
      super(owner, "WbBogFilePassPhraseUtil.enterPassPhrase");
    }
    @Override
    public void transition() throws Exception
    {
      // No emptiness or strength check runs first; the bog file alone decides whether the entered
      // passphrase is accepted.
      BPassword passPhrase = (BPassword)passPhraseFE.saveValue();
      try
      {
        bogFile.setReversibleEncryptionPassPhrase(passPhrase);
        lockState = BogFileLockState.externalUnlocked;
        updateStatus(LEXICON.getText("WbBogFilePassPhraseUtil.enterPassPhrase.success"), false);
        super.transition();
      }
      catch (AssertionError e) // password length validation
      {
        // A FIPS length failure gets its own message naming
        // PasswordStrength.MINIMUM_ALLOWED_LENGTH. The error is rethrown either way, and as an
        // Error it is not caught by the Exception handlers in UpdateCommand.doInvoke.
        if (CryptoProvider.CryptoError.FIPS_PASSWORD_LENGTH == SecurityInitializer.getInstance().getCryptoProvider().parseThrowable(e))
        {
          updateStatus(LEXICON.getText("WbBogFilePassPhraseUtil.password.fipsInvalid", new Object[] {PasswordStrength.MINIMUM_ALLOWED_LENGTH}), true);
        }
        throw e;
      }
      catch (Exception e)
      {
        // Any other failure is reported as an incorrect passphrase, and lockState keeps its
        // earlier value.
        updateStatus(LEXICON.getText("WbBogFilePassPhraseUtil.password.incorrect"), true);
      }
    }

    @Override
    public synchronized void setSelected(boolean selected)
    {
      if (selected)
      {
        // Only the passphrase field is shown, without confirmation.
        configurePassPhraseFieldEditors(true, false);
      }
      super.setSelected(selected);
    }
  }

  private class ChangePassPhraseCommand
      extends TransitionCommand
  {
    public ChangePassPhraseCommand(BWidget owner)
    {
      super(owner, "WbBogFilePassPhraseUtil.changePassPhrase");
    }
    @Override
    public void transition() throws Exception
    {
      // This command is enabled only in externalUnlocked, so the file already holds a passphrase
      // that this replaces; the state stays externalUnlocked.
      BPassword passPhrase = validMatchingPassPhrases();
      if (passPhrase != null)
      {
        bogFile.updateReversibleEncryptionPassPhrase(passPhrase);
        lockState = BogFileLockState.externalUnlocked;
        updateStatus(LEXICON.getText("WbBogFilePassPhraseUtil.changePassPhrase.success"), false);
        super.transition();
      }
    }

    @Override
    public synchronized void setSelected(boolean selected)
    {
      if (selected)
      {
        configurePassPhraseFieldEditors(true, true);
      }
      super.setSelected(selected);
    }
  }

  private class RemoveUserPasswordEncryptionCommand
      extends TransitionCommand
  {
    protected RemoveUserPasswordEncryptionCommand(BWidget owner)
    {
      super(owner, "WbBogFilePassPhraseUtil.removeUserPasswordEncryption");
    }

    @Override
    public void transition() throws Exception
    {
      // lockState is left unchanged; super.transition still refreshes the header and reselects the
      // first enabled command.
      bogFile.removeEncryptionFromUserPasswords();
      updateStatus(LEXICON.getText("WbBogFilePassPhraseUtil.removeUserPasswordEncryption.success"), false);
      super.transition();
    }

    @Override
    public synchronized void setSelected(boolean selected)
    {
      if (selected)
      {
        configurePassPhraseFieldEditors(false, false);
      }
      super.setSelected(selected);
    }
  }

  private class RemoveAllButOneUserAndSetPassword
      extends TransitionCommand
  {
    protected RemoveAllButOneUserAndSetPassword(BWidget owner)
    {
      super(owner, "WbBogFilePassPhraseUtil.removeAllButOneUserAndSetPassword");
    }

    @Override
    public void transition() throws Exception
    {
      BPassword passPhrase = validMatchingPassPhrases(); // username is validated
      BUser user = validateUsername();                   // after this is used
      // Both checks run before this test, so the username check's message replaces any passphrase
      // error. The file changes only when both pass; e.g. a blank username with matching valid
      // passwords shows the username-missing message.
      if (passPhrase != null && user != null)
      {
        try
        {
          // The kept user gets passPhrase as its password; any failure here is shown as a generic
          // failure message, and lockState keeps its value.
          bogFile.removeAllUsersExceptFor(user, passPhrase);
          updateStatus(LEXICON.getText("WbBogFilePassPhraseUtil.removeAllButOneUserAndSetPassword.success"), false);
          super.transition();
        }
        catch (Exception e)
        {
          updateStatus(LEXICON.getText("WbBogFilePassPhraseUtil.removeAllButOneUserAndSetPassword.failure"), true);
        }
      }
    }

    @Override
    public synchronized void setSelected(boolean selected)
    {
      if (selected)
      {
        // The only command that shows the username row, which also switches the labels to password
        // wording.
        configurePassPhraseFieldEditors(true, true, true);
      }
      super.setSelected(selected);
    }
  }

////////////////////////////////////////////////////////////////
// Members
////////////////////////////////////////////////////////////////

  private static final UiLexicon LEXICON = UiLexicon.makeUiLexicon(WbBogFilePassPhraseUtil.class);
  /**
   * Label texts used by configurePassPhraseFieldEditors: passphrase wording for file commands,
   * password wording when a username is asked for.
   */
  private static final String PASSPHRASE_TEXT = LEXICON.getText("WbBogFilePassPhraseUtil.passPhrase1.label");
  private static final String PASSPHRASE_CONFIRM_TEXT = LEXICON.getText("WbBogFilePassPhraseUtil.passPhrase2.label");
  private static final String PASSWORD_TEXT = LEXICON.getText("WbBogFilePassPhraseUtil.password1.label");
  private static final String PASSWORD_CONFIRM_TEXT = LEXICON.getText("WbBogFilePassPhraseUtil.password2.label");

  /**
   * Set in the constructor from the encoder and afterwards only by transitions; it picks the
   * header key and the enabled command set.
   */
  private BogFileLockState lockState;
  private final BDialog dialog;
  private final BBogFile bogFile;
  private final BTextField usernameFE;
  private final BLabel usernameLabel;
  private final BPasswordFE passPhraseFE;
  private final BLabel passPhraseLabel;
  private final BPasswordFE passPhraseConfirmFE;
  private final BLabel passPhraseConfirmLabel;
  private final BEdgePane statusLabelPane;
  private final BLabel headerLabel;
  /**
   * UpdateCommand reads its selection, and its iteration order decides the default selection in
   * updateTransitionCommands.
   */
  private final ToggleCommandGroup<TransitionCommand> transitionCommands = new ToggleCommandGroup<>();
  /**
   * Filled once in the constructor and read on each updateTransitionCommands call.
   */
  private final Map<BogFileLockState, Set<ToggleCommand>> enabledTransitionsByState = new HashMap<>();
}
