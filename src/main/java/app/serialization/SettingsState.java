/*
 * Mutable holder of public settings fields with no behavior. Each field starts at its Java
 * default: null for the references and false for every flag.
 */
package app.serialization;

import app.dispatch.ModuleRegistry;

public final class SettingsState {
    public String title;
    public String subtitle;
    public boolean isActive;
    public boolean isEnabled;
    public boolean isHidden;
    public boolean isLocked;
    public boolean isChecked;
    public boolean isSelected;
    public boolean isReadOnly;
    public boolean isExpanded;
    public ConfigMode action;
    public boolean isRequired;
    public ModuleRegistry value;
}
