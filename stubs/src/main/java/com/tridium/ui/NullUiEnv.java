// Stand-in for the host framework (not available here): the UI environment when no desktop runs.
package com.tridium.ui;

public class NullUiEnv extends UiEnv
{
}
