package com.rennovio.jciTools;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BLayout;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.MouseCursor;
import javax.baja.ui.event.BMouseEvent;

/**
 * BLaunchLabel allows us to add a label to a local (assistant) view and have an hyperlink associated with it
 */
@NiagaraType
@NiagaraProperties({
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

public class BLaunchLabel extends BLabel {

    //region Property "hyperLinkCommand"

    /**
     * Slot for the {@code hyperLinkCommand} property.
     *
     * @see BLaunchLabel#getHyperLinkCommand
     * @see BLaunchLabel#setHyperLinkCommand
     */
    public static final Property hyperLinkCommand = newProperty(0, "C:/Program Files/Internet Explorer/iexplore.exe", null);

    /**
     * Get the {@code hyperLinkCommand} property.
     *
     * @see BLaunchLabel#hyperLinkCommand
     */
    public String getHyperLinkCommand() {
        return getString(hyperLinkCommand);
    }


    /**
     * Set the {@code hyperLinkCommand} property.
     *
     * @see BLaunchLabel#hyperLinkCommand
     */
    public void setHyperLinkCommand(String v) {
        setString(hyperLinkCommand, v, null);
    }

    //endregion Property "hyperLinkCommand"

    //region Property "hyperLink"

    /**
     * Slot for the {@code hyperLink} property.
     *
     * @see BLaunchLabel#getHyperLink
     * @see BLaunchLabel#setHyperLink
     */
    public static final Property hyperLink = newProperty(0, "", null);

    /**
     * Get the {@code hyperLink} property.
     *
     * @see BLaunchLabel#hyperLink
     */
    public String getHyperLink() {
        return getString(hyperLink);
    }

    /**
     * Set the {@code hyperLink} property.
     *
     * @see BLaunchLabel#hyperLink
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

    public static final Type TYPE = Sys.loadType(BLaunchLabel.class);

    //endregion Type

    //region Constructor

    public BLaunchLabel() {
        this.setText(getText());

        // The image is written back only when one is set, so a label without an image keeps none.
        if (getImage() != null) {
            this.setImage(getImage());
        }

        this.setEnabled(getEnabled());

        // set layout for widget:
        BLayout layout = BLayout.make(0.0D, 0, 0.0D, 0, 100.0D, 0, 25.0D, 0);
        this.setLayout(layout);
    }

    //endregion Constructor

    //region Lifecycle

    public boolean isMouseOver() {
        // True between mouseEntered and mouseExited.
        return mouseOver;
    }

    @Override
    public boolean receiveInputEvents()
    {
        // Returning true lets the label receive mouse events. The press, enter and exit handlers
        // below depend on that.
        return true;
    }

    @Override
    public void mousePressed(BMouseEvent event)
    {
        // Pressing only prints a notice. Neither hyperLinkCommand nor hyperLink is used to start
        // anything.
        System.out.println("JCI Launch Label has been DISABLED due to security risks.");
    }

    @Override
    public void mouseEntered(BMouseEvent event) {
        BWidgetShell shell = this.getShell();
        if (shell != null) {
            // On hover the status bar shows the command path, not hyperLink. The hand cursor is
            // set only when a shell exists, but mouseOver is set either way.
            shell.showStatus(getHyperLinkCommand());
            this.setMouseCursor(MouseCursor.hand);
        }
        mouseOver = true;
    }

    @Override
    public void mouseExited(BMouseEvent event) {
        BWidgetShell shell = this.getShell();
        if (shell != null) {
            // A null status clears the status text. The cursor and mouseOver are reset even
            // without a shell, so exit always undoes enter's flag.
            shell.showStatus(null);
        }
        mouseOver = false;
        this.setMouseCursor(MouseCursor.normal);
    }

    //endregion Lifecycle

    //region Fields

    private boolean mouseOver = false;

    //endregion Fields

}
