package uk.co.solrinex.multiapp.data.local.db.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a boolean sent as a JSON boolean, a number (0 is false) or a string ("true" or "1").
 */
class BooleanTypeAdapter : JsonDeserializer<Boolean> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Boolean {
        // Objects and arrays are not primitives and make this throw.
        val value = json.asJsonPrimitive
        // Strings must match exactly, so "yes" or "TRUE" give false.
        return when {
            value.isBoolean -> value.asBoolean
            // Any nonzero number is true: 2 gives true, 0 gives false.
            value.isNumber -> value.asDouble != 0.0
            else -> value.asString == "true" || value.asString == "1"
        }
    }
}
