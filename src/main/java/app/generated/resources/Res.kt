package app.generated.resources

// The generated accessors (app.resources.Res) under the name that some screens import.
object Res {
    val string = app.resources.Res.string
    val array = app.resources.Res.array
    val drawable = app.resources.Res.drawable
    val font = app.resources.Res.font
}
