package app.validation

/** The value type that RoomQueryBlock's last branch accepts (and answers true for); it has no members. */
interface ContextValidator
