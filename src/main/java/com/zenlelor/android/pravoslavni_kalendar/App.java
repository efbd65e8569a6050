/*
 * Configures the application for the RS build. It forces Latin localization when the Latin
 * alphabet is active, supplies a table of title span styles keyed by integer, builds the
 * advertising setup, and names the main activity. isInitialized hands the calendar repository its
 * title search and key provider. These are overrides that the inherited application class calls,
 * so their order is set there rather than here.
 */
package com.zenlelor.android.pravoslavni_kalendar;

import android.util.SparseArray;

import app.calendar.model.SpanStyle;
import app.data.model.CalendarRepository;

import com.zenlelor.android.orthodox_calendar_ui.OrthodoxApplication;
import com.zenlelor.android.orthodox_calendar_ui.DrawableIds;
import com.zenlelor.android.pravoslavni_kalendar.search.SecretKeyProvider;
import com.zenlelor.android.pravoslavni_kalendar.search.TitleSearch;

import lib.ads.core.AdsConfig;
import lib.tools.app.AppContext;
import lib.ads.core.config.geo.Region;
import lib.ads.core.openad.AdUnit;
import lib.ads.core.reward.Reward;
import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import com.zenlelor.android.orthodox_calendar_base.AppType;
import com.zenlelor.android.orthodox_calendar_base.Localization;

import java.util.ArrayList;
import java.util.List;

public class App extends OrthodoxApplication {

  @Override
  public Localization.Type adjustLocale(Localization.Type kind) {
    // A Latin alphabet overrides whatever kind was requested; otherwise the requested kind passes
    // through unchanged.
    if (alphabet == Alphabet.Latin) {
      return Localization.Type.Latin;
    }
    return kind;
  }

  @Override
  protected SparseArray<SpanStyle> getRuleSet() {
    // Each style comes from an inherited factory given a literal text, and some factories take an
    // extra argument of 1; the four Задушнице styles share the same text but are built as separate
    // objects.
    SpanStyle prvo_bdenije = createEnd(" *(Прво бденије)*");
    SpanStyle drugo_bdenije = createEnd(" *(Друго Бденије)*");
    SpanStyle lazar_bold = createEnd(" – *Лазарева субота (Врбица)*");
    SpanStyle cveti = createReplace("Улазак Господа Исуса Христа у Јерусалим – Цвети", 1);
    SpanStyle veliki_cet = createStyledReplace("*Велики четвртак (Велико Бденије)*");
    SpanStyle veliki_pet = createReplace("Велики петак", 1);
    SpanStyle veliki_sub = createStyledReplace("*Велика субота*");
    SpanStyle vaskrs = createReplace("Васкрсење Господа Исуса Христа – Васкрс", 1);
    SpanStyle vask_pon = createReplace("Васкрсни понедељак", 1);
    SpanStyle vask_ut = createReplace("Васкрсни уторак", 1);
    SpanStyle zadusnice_zimske = createEnd(" – *Задушнице*");
    SpanStyle zadusnice_duhovske = createEnd(" – *Задушнице*");
    SpanStyle zadusnice_miholjske = createEnd(" – *Задушнице*");
    SpanStyle zadusnice_mitrovske = createEnd(" – *Задушнице*");
    SpanStyle mesne = createEnd(" (Месне покладе)");
    SpanStyle bele = createEnd(" (Беле покладе)");
    SpanStyle pocetak_posta = createEnd(" (Почетак поста)");
    SpanStyle chudo = createEnd("; _св. Теодор Комоговински_ – *Теодорова субота*");
    SpanStyle prepolovljenje = createEnd(" (Преполовљење)");
    SpanStyle odanije_prepolovljenja = createEnd(" (Оданије Преполовљења)");
    SpanStyle odanije_vaskrsa = createEnd(" (Оданије Васкрса)");
    SpanStyle spasovdan = createBegin("Вазнесење Господње – Спасовдан; ", 1);
    SpanStyle pedesetnica = createBegin("Силазак Светог Духа на апостоле – Педесетница; ", 1);
    SpanStyle duhovski_pon = createBegin("Духовски понедељак; ", 1);
    SpanStyle duhovski_ut = createBegin("Духовски уторак; ", 1);
    SpanStyle oci = createEnd("");
    SpanStyle materice = createEnd(" – *Материце*");
    SpanStyle detinjci = createEnd(" – *Детињци*");

    // SparseArray keeps its keys sorted, so the order of the put calls below does not matter; all
    // 28 keys are distinct, so no entry replaces another.
    SparseArray<SpanStyle> rules = new SparseArray<SpanStyle>();
    rules.put(23, prvo_bdenije);
    rules.put(24, drugo_bdenije);
    rules.put(21, lazar_bold);
    rules.put(22, cveti);
    rules.put(1, veliki_cet);
    rules.put(2, veliki_pet);
    rules.put(3, veliki_sub);
    rules.put(0, vaskrs);
    rules.put(4, vask_pon);
    rules.put(5, vask_ut);
    rules.put(16, zadusnice_zimske);
    rules.put(17, zadusnice_duhovske);
    rules.put(18, zadusnice_miholjske);
    rules.put(19, zadusnice_mitrovske);
    rules.put(12, mesne);
    rules.put(13, bele);
    rules.put(14, pocetak_posta);
    rules.put(15, chudo);
    rules.put(28, prepolovljenje);
    rules.put(29, odanije_prepolovljenja);
    rules.put(30, odanije_vaskrsa);
    rules.put(31, spasovdan);
    rules.put(32, pedesetnica);
    rules.put(33, duhovski_pon);
    rules.put(34, duhovski_ut);
    rules.put(43, oci);
    rules.put(42, materice);
    rules.put(41, detinjci);

    return rules;
  }

  @Override
  protected AdsConfig createAdConfig() {
    AdsConfig config = new AdsConfig() {
      // appInfo and bannerConfig are fields, so getAppInfo and getBannerConfig return the same
      // instances on every call, whereas the open-ad and reward configs are built anew each time.
      private final AppInfo appInfo = new AppInfo() {
        @Override
        public int getId() {
          return 111;
        }
        @Override
        public Region getRegion() {
          return Region.RS;
        }
      };

      private final BannerConfig bannerConfig = new BannerConfig() {
        @Override
        public boolean isEnabled() {
          return true;
        }

        @Override
        public List<Banner> getBanners() {
          // The double-brace initializer creates an anonymous ArrayList subclass, and the banner
          // unit id is read from string resources each time the list is requested.
          return new ArrayList<Banner>(){{
            add(new Banner("admob", AppContext.getAppContext().getString(R.string.app_admob_banner)));
          }};
        }
      };

      @Override
      public AppInfo getAppInfo() {
        return appInfo;
      }

      @Override
      public OpenAdConfig getOpenAdConfig() {
        return new OpenAdConfig() {
          @Override
          public boolean isEnabled() {
            return true;
          }

          @Override
          public AdUnit getAdUnit() {
            // A new AdUnit is created on each call, with its id read from a string resource at
            // that moment.
            return new AdUnit("admob", AppContext.getAppContext().getString(R.string.app_admob_openad));
          }
        };
      }

      @Override
      public BannerConfig getBannerConfig() {
        return bannerConfig;
      }

      @Override
      public Provider getProvider() {
        return Provider.MA;
      }

      @Override
      public RewardConfig getRewardConfig() {
        return new RewardConfig() {
          @Override
          public boolean isEnabled() {
            return true;
          }

          @Override
          public List<Reward> getRewards() {
            // One reward of type NoAds_10M is offered, its unit id read from resources whenever
            // the list is built.
            return new ArrayList<Reward>(){{
              add(new Reward(Reward.RewardType.NoAds_10M, "admob-rv",
                  AppContext.getAppContext().getString(R.string.app_admob_reward_10min)));
            }};
          }
        };
      }
    };

    // Because getBannerConfig returns the stored field, this tag assignment persists on the banner
    // config that later callers receive.
    config.getBannerConfig().tag = "";
    config.noAdsIcon = DrawableIds.noAdsIcon;

    return config;
  }

  @Override
  public AppType getLanguage() {
    return AppType.RS;
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  protected Class<?> getMainActivityClass() {
    return MainFragmentActivity.class;
  }

  @Override
  protected boolean isInitialized() {
    // The repository is initialized on each call, and the method returns true unconditionally.
    CalendarRepository.init(this, new TitleSearch(), new SecretKeyProvider());

    return true;
  }
}
