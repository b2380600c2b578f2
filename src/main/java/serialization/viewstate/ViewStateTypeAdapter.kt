/*
 * A Gson type adapter that either passes work to a delegate adapter or converts two kinds of value
 * by hand. The deserializer's kind or the serializer's index picks between them. Logo shapes are
 * stored as an object with a "shape" name, plus "radius" for rounded corners. ViewStateData
 * subclasses carry a "type" field with their simple class name and one member per declared field.
 * read parses the whole value into a tree before decoding it, and write builds a tree before
 * streaming it out.
 */
package serialization.viewstate

import logo.DefaultLogoShape
import logo.LogoScale
import logo.LogoShape
import logo.RhombusLogoShape
import logo.RoundLogoShape
import app.ui2.OptionsJsonSerializer
import app.ui2.OptionsJsonDeserializer
import com.google.gson.Gson
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import serialization.viewstate.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.internal.bind.JsonTreeWriter
import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.gson.stream.MalformedJsonException
import jsoncontext.SerializationContext
import vn.ixvavex.qrcodegenerator.model.ViewStateData
import java.io.EOFException
import java.io.IOException

class ViewStateTypeAdapter(
    @JvmField val rawSerializer: JsonSerializer<*>?,
    @JvmField val deserializer: JsonDeserializer<*>?,
    @JvmField val gson: Gson,
    @JvmField val typeToken: TypeToken<Any?>,
    @JvmField val adapterFactory: TypeAdapterFactory,
    @JvmField val nullSafe: Boolean
) : SerializationDelegatingTypeAdapter<Any?>() {

    /**
     * Bound to this adapter and used by read to map a JSON object onto the ViewStateData subclass
     * named in it.
     */
    @JvmField
    val context = SerializationContext(this)
    /**
     * Starts null and is filled on first use by delegateAdapter. Volatile so a delegate stored by
     * one thread is seen by others.
     */
    @Volatile
    @JvmField
    var delegate: TypeAdapter<Any?>? = null

    val delegateAdapter: TypeAdapter<Any?>
        get() {
            var adapter = delegate
            if (adapter == null) {
                // getDelegateAdapter skips adapterFactory, so the lookup returns the next adapter
                // for the type rather than this one, which avoids endless recursion.
                adapter = gson.getDelegateAdapter(adapterFactory, typeToken)
                delegate = adapter
            }
            return adapter
        }

    override fun read(reader: JsonReader): Any? {
        // Without a deserializer, the delegate reads straight from the stream.
        val deserializer = deserializer ?: return delegateAdapter.read(reader)
        // Stays true only if peek itself hits the end of input. An EOF after a successful peek is
        // therefore reported as a syntax error, not as null.
        var isEmpty = true
        val element: JsonElement? = try {
            reader.peek()
            isEmpty = false
            TypeAdapters.JSON_ELEMENT.read(reader)
        } catch (e: EOFException) {
            // An empty document reads as JSON null
            if (!isEmpty) throw JsonSyntaxException(e)
            JsonNull.INSTANCE
        } catch (e: MalformedJsonException) {
            throw JsonSyntaxException(e)
        } catch (e: IOException) {
            throw JsonIOException(e)
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }
        val type = typeToken.type
        // With nullSafe, a JSON null returns null before any decoding.
        if (nullSafe && element is JsonNull) return null
        // kind 0 decodes a logo shape. Any other value decodes ViewStateData by its "type" field.
        return when ((deserializer as OptionsJsonDeserializer).kind) {
            0 -> {
                // Kind 0 expects an object here. Any other element fails on this cast.
                val obj = element as JsonObject
                val shapeElem = obj["shape"]
                // A missing or non-string "shape" yields null, which falls through to
                // DefaultLogoShape. For example, {"shape":"RoundCorners","radius":4} gives
                // RoundLogoShape(4f), and {"shape":"Star"} gives DefaultLogoShape.
                val shapeType: String? = if (shapeElem is JsonPrimitive && shapeElem.isString) {
                    obj["shape"].asString
                } else null

                when (shapeType) {
                    "Default" -> DefaultLogoShape
                    "Circle" -> LogoScale
                    "RoundCorners" -> RoundLogoShape(obj["radius"].asFloat)
                    "Rhombus" -> RhombusLogoShape
                    else -> DefaultLogoShape
                }
            }
            else -> {
                if (element == null) return null
                check(element is JsonObject) {
                    "Not a JSON Object: $element"
                }
                val obj = element as JsonObject
                // An object without a "type" member decodes as null.
                val typeNameElem = obj["type"] ?: return null
                val typeName = typeNameElem.asString
                try {
                    // The type name is appended to the model package. For example, "type":"Foo"
                    // loads vn.ixvavex.qrcodegenerator.model.Foo, and the context fills that class
                    // from obj.
                    val clazz = Class.forName("vn.ixvavex.qrcodegenerator.model.$typeName")
                    context.deserialize(obj, clazz) as ViewStateData
                } catch (e: ClassNotFoundException) {
                    throw JsonParseException("Unsupported type in ViewStateData: $typeName")
                }
            }
        }
    }

    override fun write(out: JsonWriter, value: Any?) {
        // Without a serializer, the delegate writes the value directly.
        if (rawSerializer == null) {
            delegateAdapter.write(out, value)
            return
        }
        if (nullSafe && value == null) {
            out.nullValue()
            return
        }
        val type = typeToken.type
        val serializer = rawSerializer as OptionsJsonSerializer
        // Index 0 writes ViewStateData, and any other index writes a logo shape.
        val jsonElement = when (serializer.index) {
            0 -> {
                val data = value as ViewStateData
                JsonObject().apply {
                    // The simple class name written here is what read later resolves back to a
                    // class.
                    addProperty("type", data::class.java.simpleName)
                    // Every declared field goes out under its own name, including private ones
                    // made accessible below. Each non-null value is converted to a tree through
                    // gson using its runtime class.
                    for (field in data::class.java.declaredFields) {
                        field.isAccessible = true
                        val v = field.get(data)
                        val tree = if (v == null) {
                            JsonNull.INSTANCE
                        } else {
                            val writer = JsonTreeWriter()
                            gson.toJson(v, v.javaClass, writer)
                            writer.get()
                        }
                        add(field.name, tree)
                    }
                }
            }
            else -> {
                // A null or unrecognised shape falls to the else branch and writes
                // {"shape":"Default"}.
                val shape = value as LogoShape?
                JsonObject().apply {
                    when (shape) {
                        is DefaultLogoShape -> addProperty("shape", "Default")
                        is LogoScale -> addProperty("shape", "Circle")
                        is RoundLogoShape -> {
                            addProperty("shape", "RoundCorners")
                            val radius = shape.radius
                            // A null radius is written as JSON null rather than being left out.
                            add("radius", if (radius != null) JsonPrimitive(radius) else JsonNull.INSTANCE)
                        }
                        is RhombusLogoShape -> {
                            addProperty("shape", "Rhombus")
                        }
                        else -> {
                            addProperty("shape", "Default")
                        }
                    }
                }
            }
        }
        Streams.write(jsonElement, out)
    }

    override fun getSerializationDelegate(): TypeAdapter<Any?> {
        // With a raw serializer this adapter does the writing itself; otherwise the delegate does.
        if (rawSerializer != null) return this
        return delegateAdapter
    }
}
