package com.rennovio.jciTools;

import javax.baja.gx.BImage;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BLayout;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.BWbShell;

/**
 * BLaunchButton allows us to add a button to a local (assistant) view
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(
                name = "text",
                type = "String",
                defaultValue = "Launch"
        ),
        @NiagaraProperty(
                name = "image",
                type = "BImage",
                defaultValue = "BImage.make(\"module://icons/x16/hyperlink.png\")"
        ),
        @NiagaraProperty(
                name = "hyperLinkCommand",
                type = "String",
                defaultValue = "C:/Program Files/Internet Explorer/iexplore.exe"
        ),
        @NiagaraProperty(
                name = "hyperLink",
                type = "String",
                defaultValue = ""
        )
})

public class BLaunchButton extends BButton {

    //region Property "text"

    /**
     * Slot for the {@code text} property.
     *
     * @see BLaunchButton#getText
     * @see BLaunchButton#setText
     */
    public static final Property text = newProperty(0, "Launch", null);

    /**
     * Get the {@code text} property.
     *
     * @see BLaunchButton#text
     */
    public String getText() {
        return getString(text);
    }

    /**
     * Set the {@code text} property.
     *
     * @see BLaunchButton#text
     */
    public void setText(String v) {
        setString(text, v, null);
    }

    //endregion Property "text"

    //region Property "image"

    /**
     * Slot for the {@code image} property.
     *
     * @see BLaunchButton#getImage
     * @see BLaunchButton#setImage
     */
    public static final Property image = newProperty(0, BImage.make("module://icons/x16/hyperlink.png"), null);

    /**
     * Get the {@code image} property.
     *
     * @see BLaunchButton#image
     */
    public BImage getImage() {
        return (BImage) get(image);
    }

    /**
     * Set the {@code image} property.
     *
     * @see BLaunchButton#image
     */
    public void setImage(BImage v) {
        set(image, v, null);
    }

    //endregion Property "image"

    //region Property "hyperLinkCommand"

    /**
     * Slot for the {@code hyperLinkCommand} property.
     *
     * @see BLaunchButton#getHyperLinkCommand
     * @see BLaunchButton#setHyperLinkCommand
     */
    public static final Property hyperLinkCommand = newProperty(0, "C:/Program Files/Internet Explorer/iexplore.exe", null);

    /**
     * Get the {@code hyperLinkCommand} property.
     *
     * @see BLaunchButton#hyperLinkCommand
     */
    public String getHyperLinkCommand() {
        return getString(hyperLinkCommand);
    }

    /**
     * Set the {@code hyperLinkCommand} property.
     *
     * @see BLaunchButton#hyperLinkCommand
     */
    public void setHyperLinkCommand(String v) {
        setString(hyperLinkCommand, v, null);
    }

    //endregion Property "hyperLinkCommand"

    //region Property "hyperLink"

    /**
     * Slot for the {@code hyperLink} property.
     *
     * @see BLaunchButton#getHyperLink
     * @see BLaunchButton#setHyperLink
     */
    public static final Property hyperLink = newProperty(0, "", null);

    /**
     * Get the {@code hyperLink} property.
     *
     * @see BLaunchButton#hyperLink
     */
    public String getHyperLink() {
        return getString(hyperLink);
    }

    /**
     * Set the {@code hyperLink} property.
     *
     * @see BLaunchButton#hyperLink
     */
    public void setHyperLink(String v) {
        setString(hyperLink, v, null);
    }

    //endregion Property "hyperLink"

    //region Type

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BLaunchButton.class);

    //endregion Type

    //region Constructor

    public BLaunchButton() {
        // Each setter writes back the value the property already holds. At construction these are
        // the slot defaults: "Launch" and the 16px hyperlink image.
        this.setText(getText());

        this.setImage(getImage());

        this.setEnabled(getEnabled());

        // set layout for widget:
        BLayout layout = BLayout.make(0.0D, 0, 0.0D, 0, 100.0D, 0, 25.0D, 0);
        // Places the widget at 0,0 with width 100 and height 25.
        this.setLayout(layout);
    }

    //endregion Constructor

    //region Lifecycle
    public void started() throws Exception {
        super.started();
        BWidgetShell shell = getShell();
        if (shell instanceof BWbShell) {
            BWbShell workbench = (BWbShell) shell;
            // A command is attached only when the shell is a workbench shell. In any other shell
            // the button has no command.
            Command lc = new LaunchCommand(workbench);
            setCommand(lc, true, true);
        }
    }

    public void stopped() throws Exception {
        super.stopped();
        // Clearing the command drops the one made in started(), so a restart always builds a fresh
        // command from the current text and image.
        setCommand(null, true, true);
    }

    class LaunchCommand extends Command {
        LaunchCommand(BWbShell workbench) {
            // The command takes the label and image as they are at start. Changing text or image
            // later does not reach the command until the button is stopped and started again.
            super(workbench, BLaunchButton.this.getText(), BLaunchButton.this.getImage(), null, null);
        }

        /**
         * This only prints a notice and returns no artifact. hyperLinkCommand and hyperLink are
         * never read, so pressing the button launches nothing.
         */
        public CommandArtifact doInvoke() {
            System.out.println("JCI Launch Button has been DISABLED due to security risks.");
            return null;
        }
    }

    //endregion Lifecycle

    //region Icon

    public BIcon getIcon() {
        // The type icon uses the standard hyperlink.png, the same picture as the default image
        // property.
        return icon;
    }

    private static final BIcon icon = BIcon.std("hyperlink.png");

    //endregion Icon

    //region Fields

    static BImage launchIcon = BImage.make("module://icons/x16/hyperlink.png");

    //endregion Fields

}
