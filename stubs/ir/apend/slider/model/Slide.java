// Stand-in for the image slider library (not served by any registry reached here): one image.
package ir.apend.slider.model;

public class Slide {
    private final int id;
    private final String imageUrl;

    /**
     * The stand-in's slides have square corners: imageCorner is not used.
     */
    public Slide(int id, String imageUrl, int imageCorner) {
        this.id = id;
        this.imageUrl = imageUrl;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
