package uk.co.solrinex;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.lottery.georgia";
  public static final String BUILD_TYPE = "playStore";
  public static final String FLAVOR = "georgialottery";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "GA Lottery 1.0.2 (4)";
  public static final String appVersionName = "GA Lottery 1.0.2";
  public static final String county = "US";
  public static final String helloKey = "YOUR_HELLO_KEY";
  public static final int localGroupID = 35;
  public static final String region = "GA";
  public static final uk.co.solrinex.multiapp.data.model.lottery.Lottery[] Lotteries = {
    uk.co.solrinex.multiapp.data.model.lottery.Lottery.JumboBucks,
    uk.co.solrinex.multiapp.data.model.lottery.Lottery.Powerball,
    uk.co.solrinex.multiapp.data.model.lottery.Lottery.MegaMillions,
    uk.co.solrinex.multiapp.data.model.lottery.Lottery.Cash4Life,
    uk.co.solrinex.multiapp.data.model.lottery.Lottery.Fantasy5,
    uk.co.solrinex.multiapp.data.model.lottery.Lottery.Cash3Midday,
    uk.co.solrinex.multiapp.data.model.lottery.Lottery.Cash3Evening,
    uk.co.solrinex.multiapp.data.model.lottery.Lottery.Cash3Night,
    uk.co.solrinex.multiapp.data.model.lottery.Lottery.Cash4Midday,
    uk.co.solrinex.multiapp.data.model.lottery.Lottery.Cash4Evening,
    uk.co.solrinex.multiapp.data.model.lottery.Lottery.Cash4Night,
    uk.co.solrinex.multiapp.data.model.lottery.Lottery.FiveMidday,
    uk.co.solrinex.multiapp.data.model.lottery.Lottery.FiveEvening,
    uk.co.solrinex.multiapp.data.model.lottery.Lottery.CashPop    };
  public static final uk.co.solrinex.multiapp.data.model.enums.Country[] SupportedCountries = {
    uk.co.solrinex.multiapp.data.model.enums.Country.Georgia  };
  public static final uk.co.solrinex.multiapp.data.model.enums.Language[] SupportedLanguages = {
    uk.co.solrinex.multiapp.data.model.enums.Language.English  };
  public static final Boolean scannerEnabled = false;
  public static final Boolean showHowToClaim = true;
}
