/*
 * Runs once at process start: it initialises the Model and DAO singletons, loads stored settings
 * and applies the saved day or night mode.
 */
package by.welveto.TamilEnglishHolyBible;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import by.welveto.TamilEnglishHolyBible.model.Model;

public class MyApplication extends Application
{

    @Override
    public void onCreate()
    {
        super.onCreate();

        Model.getInstance().init(getBaseContext());
        DAO.getInstance().init(getBaseContext());

        // Runs after both init calls and before getCurRegim is read below.
        DAO.getInstance().loadSettingTable();

        System.out.println("1getCurRegim---------------" + Model.getInstance().getCurRegim());
        
        // A regime of 0 forces light mode; any other value forces dark mode.
        if (Model.getInstance().getCurRegim() == 0) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

    }

}
