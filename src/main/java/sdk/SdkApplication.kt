package sdk

import android.app.Application

/** Base application class of the app; subclasses extend onCreate. */
open class SdkApplication : Application()
