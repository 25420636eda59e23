package app.main

/** Whether the main screen's bottom panel is open; the root host keeps the bottom inset only while Closed. */
enum class PanelState { Closed, Open }
