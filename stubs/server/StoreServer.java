// Stand-in for the app's server, which can't be had here: a small HTTP server on this machine
// that serves the store's catalogue and the registration form from store.json beside it, and
// keeps the submitted form in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class StoreServer {

    private static final File DATA = new File("stubs/server/store.json");

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final JsonObject data;
    private final byte[] image;
    // the last submitted answers, by field id
    private final Map<String, JsonObject> saved = new HashMap<>();

    /**
     * Starts the server on a free port of this machine.
     */
    public StoreServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String text = new String(Files.readAllBytes(DATA.toPath()), StandardCharsets.UTF_8);
        data = gson.fromJson(text.replace("{base}", url()), JsonObject.class);
        image = Base64.getDecoder().decode(data.get("image").getAsString());
        http.createContext("/category", exchange -> answer(exchange, category(query(exchange))));
        http.createContext("/product", exchange -> answer(exchange, find("products", "ID", query(exchange).get("id"))));
        http.createContext("/form", this::form);
        http.createContext("/images/", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        });
        http.start();
    }

    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * A category (the root when no id is given) with its sub-categories and one page of its
     * products in List_Items, or null when there is no such category.
     */
    private JsonObject category(Map<String, String> query) {
        String id = query.containsKey("id") ? query.get("id") : data.get("root").getAsString();
        JsonObject category = find("categories", "id", id);
        if (category == null) {
            return null;
        }
        JsonArray products = new JsonArray();
        for (JsonElement product : data.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("CatId").getAsString().equals(id)) {
                products.add(product);
            }
        }
        long pageSize = data.get("pageSize").getAsLong();
        long page = query.containsKey("page") ? Long.parseLong(query.get("page")) : 1;
        JsonArray items = new JsonArray();
        for (long i = (page - 1) * pageSize; i < Math.min(page * pageSize, products.size()); i++) {
            items.add(products.get((int) i));
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("PageIndex", page);
        paging.addProperty("PageSize", pageSize);
        paging.addProperty("PagesCount", (products.size() + pageSize - 1) / pageSize);
        paging.addProperty("RecordsCount", products.size());
        category.add("SubCategories", subCategories(id));
        category.add("List_Items", items);
        category.add("Paging", paging);
        return category;
    }

    private JsonArray subCategories(String id) {
        JsonArray subCategories = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (category.has("Father") && category.get("Father").getAsString().equals(id)) {
                JsonObject sub = category.deepCopy();
                sub.add("SubCategories", subCategories(category.get("id").getAsString()));
                subCategories.add(sub);
            }
        }
        return subCategories;
    }

    /**
     * GET: the form's fields, each with the value and privacy last submitted; POST: a list of
     * answers (id, value, type, private), which replaces the last one.
     */
    private void form(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonArray answers = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonArray.class);
            synchronized (saved) {
                saved.clear();
                for (JsonElement answer : answers) {
                    saved.put(answer.getAsJsonObject().get("id").getAsString(), answer.getAsJsonObject());
                }
            }
            answer(exchange, new JsonObject());
            return;
        }
        JsonArray fields = data.getAsJsonArray("form").deepCopy();
        synchronized (saved) {
            fill(fields);
        }
        answer(exchange, fields);
    }

    /**
     * Puts the saved value and privacy on each field, and on each option that is a field of its
     * own (one with options), as the app sends its answer under the option's id.
     */
    private void fill(JsonArray fields) {
        for (JsonElement element : fields) {
            JsonObject field = element.getAsJsonObject();
            JsonObject answer = saved.get(field.get("Id").getAsString());
            if (answer != null) {
                field.add("UserValue", answer.get("value"));
                field.addProperty("SecurityLevel", !answer.get("private").getAsBoolean());
            }
            if (field.has("Data")) {
                fill(field.getAsJsonArray("Data"));
            }
        }
    }

    private JsonObject find(String list, String key, String id) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(key).getAsString().equals(id)) {
                return element.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1 ? parts[1] : "");
            }
        }
        return query;
    }

    /**
     * Sends the JSON, or 404 when there is none.
     */
    private void answer(HttpExchange exchange, JsonElement json) throws IOException {
        byte[] body = (json == null ? "{\"error\":\"not found\"}" : gson.toJson(json)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(json == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
