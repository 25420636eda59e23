/*
 * Identifies an attribute by a non-empty name; two keys are equal, and hash alike, exactly when
 * their names match with case counted.
 */
package app.attributes

class AttributeKey(val name: String) {
    init {
        if (name.isEmpty()) {
            throw IllegalStateException("Name can't be blank")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means a subclass instance never equals an AttributeKey, even with
        // the same name.
        if (other == null || other.javaClass != AttributeKey::class.java) return false

        return name == (other as AttributeKey).name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "AttributeKey: $name"
    }
}
