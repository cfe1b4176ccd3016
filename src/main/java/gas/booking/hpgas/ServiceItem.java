package gas.booking.hpgas;

/**
 * One home tile: its icon, the page it opens and that page's title.
 */
public class ServiceItem {

    private int iconRes;
    private String link;
    private String title;

    public ServiceItem(int iconRes, String link, String title) {

        this.iconRes = iconRes;
        this.link = link;
        this.title = title;

    }

    public int getIconRes() {
        return iconRes;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
