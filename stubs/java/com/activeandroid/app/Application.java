// Stand-in for the ActiveAndroid ORM, which is not served: the application class that opens the
// models' database.
package com.activeandroid.app;

import com.activeandroid.Model;

public class Application extends android.app.Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Model.initialize(this);
    }
}
