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
    if (alphabet == Alphabet.Latin) {
      return Localization.Type.Latin;
    }
    return kind;
  }

  @Override
  protected SparseArray<SpanStyle> getRuleSet() {
    SpanStyle bold = createEnd(" *(Прво бденије)*");
    SpanStyle ivs = createEnd(" *(Друго Бденије)*");
    SpanStyle lazar_bold = createEnd(" – *Лазарева субота (Врбица)*");
    SpanStyle vaskrs_bold = createReplace("Улазак Господа Исуса Христа у Јерусалим – Цвети", 1);
    SpanStyle veliki_cet = createStyledReplace("*Велики четвртак (Велико Бденије)*");
    SpanStyle veliki_pet = createReplace("Велики петак", 1);
    SpanStyle veliki_sub = createStyledReplace("*Велика субота*");
    SpanStyle bold2 = createReplace("Васкрсење Господа Исуса Христа – Васкрс", 1);
    SpanStyle bold_big2 = createReplace("Васкрсни понедељак", 1);
    SpanStyle vask_ut = createReplace("Васкрсни уторак", 1);
    SpanStyle Z = createEnd(" – *Задушнице*");
    SpanStyle Z_01 = createEnd(" – *Задушнице*");
    SpanStyle Z_02 = createEnd(" – *Задушнице*");
    SpanStyle Z_03 = createEnd(" – *Задушнице*");
    SpanStyle mesne = createEnd(" (Месне покладе)");
    SpanStyle bele = createEnd(" (Беле покладе)");
    SpanStyle velik = createEnd(" (Почетак поста)");
    SpanStyle chudo = createEnd("; _св. Теодор Комоговински_ – *Теодорова субота*");
    SpanStyle blue = createEnd(" (Преполовљење)");
    SpanStyle red = createEnd(" (Оданије Преполовљења)");
    SpanStyle red_vask = createEnd(" (Оданије Васкрса)");
    SpanStyle italic_01 = createBegin("Вазнесење Господње – Спасовдан; ", 1);
    SpanStyle italic_02 = createBegin("Силазак Светог Духа на апостоле – Педесетница; ", 1);
    SpanStyle italic_03 = createBegin("Духовски понедељак; ", 1);
    SpanStyle italic_04 = createBegin("Духовски уторак; ", 1);
    SpanStyle hr = createEnd("");
    SpanStyle materice = createEnd(" – *Материце*");
    SpanStyle detinjci = createEnd(" – *Детињци*");

    SparseArray<SpanStyle> rules = new SparseArray<SpanStyle>();
    rules.put(23, bold);
    rules.put(24, ivs);
    rules.put(21, lazar_bold);
    rules.put(22, vaskrs_bold);
    rules.put(1, veliki_cet);
    rules.put(2, veliki_pet);
    rules.put(3, veliki_sub);
    rules.put(0, bold2);
    rules.put(4, bold_big2);
    rules.put(5, vask_ut);
    rules.put(16, Z);
    rules.put(17, Z_01);
    rules.put(18, Z_02);
    rules.put(19, Z_03);
    rules.put(12, mesne);
    rules.put(13, bele);
    rules.put(14, velik);
    rules.put(15, chudo);
    rules.put(28, blue);
    rules.put(29, red);
    rules.put(30, red_vask);
    rules.put(31, italic_01);
    rules.put(32, italic_02);
    rules.put(33, italic_03);
    rules.put(34, italic_04);
    rules.put(43, hr);
    rules.put(42, materice);
    rules.put(41, detinjci);

    return rules;
  }

  @Override
  protected AdsConfig createAdConfig() {
    AdsConfig config = new AdsConfig() {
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
            return new ArrayList<Reward>(){{
              add(new Reward(Reward.RewardType.NoAds_10M, "admob-rv",
                  AppContext.getAppContext().getString(R.string.app_admob_reward_10min)));
            }};
          }
        };
      }
    };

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
    CalendarRepository.init(this, new TitleSearch(), new SecretKeyProvider());

    return true;
  }
}
