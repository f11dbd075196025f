/*
 * Holds one story entry with an id, a name, a picture address, a user address and a status, read
 * only through getters.
 */
package mtc.cloudy.app2503770.ChatFolder.modules;

public class story_modules {
    int id;
    String name;
    String url_pic;
    String status;
    String url_user;

    /**
     * The status argument comes last, after url_user, unlike the field order.
     */
    public story_modules(int id, String name, String url_pic, String url_user, String status) {
        this.id = id;
        this.name = name;
        this.url_pic = url_pic;
        this.status = status;
        this.url_user = url_user;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getUrl_pic() {
        return url_pic;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl_user() {
        return url_user;
    }
}
