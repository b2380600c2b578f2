/*
 * Writes editor option values to JSON in one of two forms, chosen by the index fixed at
 * construction. The first form records the value's simple class name under "type", then each of
 * the class's own declared fields, read by reflection. The second reduces a logo shape to a name
 * and, for rounded corners, its radius.
 */
package app.ui2;

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * The Gson serializer of the editor options. Index 0 writes a ViewStateData and any other index
 * writes a logo shape. Each branch must match its reading branch in OptionsJsonDeserializer.
 */
public final class OptionsJsonSerializer implements JsonSerializer<Object> {
    public final int index;

    public OptionsJsonSerializer(int index) {
        this.index = index;
    }

    @Override
    public JsonElement serialize(Object value, Type type, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        if (index == 0) {
            // "type" lets read pick the class. A declared field also named "type" would replace it.
            json.addProperty("type", value.getClass().getSimpleName());
            // getDeclaredFields covers only the class's own fields, not inherited ones. Each value
            // is serialized with its runtime class.
            for (Field field : value.getClass().getDeclaredFields()) {
                // setAccessible lets private fields be read. Static fields are written too,
                // because getDeclaredFields returns them along with instance fields.
                field.setAccessible(true);
                Object fieldValue;
                try {
                    fieldValue = field.get(value);
                } catch (IllegalAccessException e) {
                    throw new JsonIOException(e);
                }
                // Serializing with the runtime class writes a subclass's own fields even when the
                // field is declared as a supertype. A null field becomes JSON null.
                json.add(field.getName(), fieldValue == null ? JsonNull.INSTANCE : context.serialize(fieldValue, fieldValue.getClass()));
            }
        } else if (value instanceof QrVectorLogoShape.Circle) {
            json.addProperty("shape", "Circle");
        } else if (value instanceof QrVectorLogoShape.RoundCorners) {
            json.addProperty("shape", "RoundCorners");
            // A RoundCorners with radius 0.25 becomes {"shape":"RoundCorners","radius":0.25},
            // which the deserializer turns back into RoundCorners(0.25).
            json.addProperty("radius", ((QrVectorLogoShape.RoundCorners) value).getRadius());
        } else if (value instanceof QrVectorLogoShape.Rhombus) {
            json.addProperty("shape", "Rhombus");
        } else {
            // Default and any other shape class end up here, so such a shape is written, and read
            // back, as Default.
            json.addProperty("shape", "Default");
        }
        return json;
    }
}
