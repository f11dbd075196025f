/*
 * Holds a group member's numeric id, name and picture address; only getters are exposed, so the
 * values come from the constructor.
 */
package mtc.cloudy.app2503770.ChatFolder.modules;

public class member_groups {

    int id;
    String name;
    String url_pic ;

    public member_groups(int id, String name, String url_pic) {
        this.id = id;
        this.name = name;
        this.url_pic = url_pic;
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

}
