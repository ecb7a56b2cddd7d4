package location;

/** The address suggestion search (its shared instance). */
public class SearchManager {
    public static SearchManager instance;
}
