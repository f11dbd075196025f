package ua.org.pritavia.zvalidations;

public final class R {
  private R() { }

  public static final class string {
    private string() { }

    public static final int zvalidations_empty = 2131821138;

    public static final int zvalidations_not_email = 2131821139;
    public static final int zvalidations_not_in_range = 2131821140;
    public static final int zvalidations_not_positive_integer = 2131821141;
    public static final int zvalidations_passwords_dont_match = 2131821142;
    public static final int zvalidations_too_short = 2131821143;
    public static final int like = 2131820879;
    public static final int lib_name = 2131820860;
  }
}
