package survey.profile;

public class ValueFilter {

    // Passes 1, 2 and 3 through; any other value becomes 0.
    public static int sanitize(int value) {
        if (value == 1) {
            return 1;
        } else if (value == 2) {
            return 2;
        } else if (value == 3) {
            return 3;
        }
        return 0;
    }
}
