package app.habit.action

/**
 * An event of the create/edit habit screen, handled by TemplateViewModel.handleEvent.
 */
interface ErrorEvent
