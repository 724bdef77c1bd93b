// Stand-in for com.google.firebase.firestore.CollectionReference of the Firebase Firestore SDK, which no
// registry serves. Only get(): it reads the JSON file named by the system property "firestore.datos",
// whose top-level key of the collection's name holds an array of objects, one per document. No
// property, no file or no such key: no documents. A file that is not valid JSON gives a failed Task.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * In this stub a document's id is its IdNotification field or else its array position. Real
 * Firestore ids belong to the document itself, not to a field.
 */
public class CollectionReference {

    /** Whole numbers come back as Long and others as Double, as Firestore gives them. */
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final Type FIELDS = new TypeToken<Map<String, Object>>() {}.getType();

    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        String datos = System.getProperty("firestore.datos");
        if (datos == null || !new File(datos).isFile()) {
            return Tasks.forResult(new QuerySnapshot(documents));
        }
        try (Reader reader = Files.newBufferedReader(new File(datos).toPath(), StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(reader);
            JsonElement collection = root.isJsonObject() ? ((JsonObject) root).get(path) : null;
            if (collection != null && collection.isJsonArray()) {
                int position = 0;
                for (JsonElement element : collection.getAsJsonArray()) {
                    Map<String, Object> data = GSON.fromJson(element, FIELDS);
                    Object id = data.get("IdNotification");
                    documents.add(new QueryDocumentSnapshot(id != null ? id.toString() : String.valueOf(position), data));
                    position++;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(new QuerySnapshot(documents));
    }
}
