package app.html

/** A list (<ul> or <ol>) open while HTML is read; closing another tag steps back to [parent]. */
class ListNode(val parent: ListNode?)
