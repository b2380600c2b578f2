/*
 * Reads back the JSON written by OptionsJsonSerializer, choosing the decoding by the kind fixed at
 * construction. One branch maps a shape name, plus a radius for rounded corners, to a
 * QrVectorLogoShape. The other reads a class name and hands the same object back to Gson to decode
 * as that class.
 */
package app.ui2;

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * The Gson deserializer of the editor options. Kind 0 decodes a logo shape. Any other value
 * decodes ViewStateData by its "type" field. equals is not overridden.
 */
public final class OptionsJsonDeserializer implements JsonDeserializer<Object> {
    public final int kind;

    public OptionsJsonDeserializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        if (kind == 0) {
            // In this branch a non-object fails inside getAsJsonObject with IllegalStateException,
            // before any shape name is read.
            JsonObject obj = element.getAsJsonObject();
            JsonElement shapeElem = obj.get("shape");
            // A missing or non-string "shape" yields the default shape.
            String shapeType = shapeElem instanceof JsonPrimitive && ((JsonPrimitive) shapeElem).isString()
                    ? shapeElem.getAsString() : "Default";
            // These names must stay in step with OptionsJsonSerializer. RoundCorners throws when
            // "radius" is missing or null.
            switch (shapeType) {
                case "Circle":
                    return QrVectorLogoShape.Circle.INSTANCE;
                case "RoundCorners":
                    return new QrVectorLogoShape.RoundCorners(obj.get("radius").getAsFloat());
                case "Rhombus":
                    return QrVectorLogoShape.Rhombus.INSTANCE;
                default:
                    // Any unrecognised name, including "Default", decodes to the default shape
                    // rather than failing.
                    return QrVectorLogoShape.Default.INSTANCE;
            }
        }
        // Non-objects fail with IllegalStateException rather than JsonParseException.
        if (!element.isJsonObject()) {
            throw new IllegalStateException("Not a JSON Object: " + element);
        }
        JsonObject obj = element.getAsJsonObject();
        // An object without "type" decodes to null rather than failing.
        JsonElement typeNameElem = obj.get("type");
        if (typeNameElem == null) {
            return null;
        }
        // A "type" entry that is not a primitive makes getAsString throw.
        String typeName = typeNameElem.getAsString();
        try {
            // typeName is the simple class name that OptionsJsonSerializer stores, and it is resolved
            // only inside the model package.
            Class<?> clazz = Class.forName("vn.ixvavex.qrcodegenerator.model." + typeName);
            // For "type":"Frame", the class vn.ixvavex.qrcodegenerator.model.Frame is loaded and
            // context.deserialize decodes the same object as that class.
            return context.deserialize(obj, clazz);
        } catch (ClassNotFoundException e) {
            throw new JsonParseException("Unsupported type in ViewStateData: " + typeName);
        }
    }
}
