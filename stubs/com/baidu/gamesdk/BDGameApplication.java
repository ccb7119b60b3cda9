// Stand-in for the Baidu game SDK's BDGameApplication: the Application base class the SDK asks for.
package com.baidu.gamesdk;

import android.app.Application;

public class BDGameApplication extends Application {
}
