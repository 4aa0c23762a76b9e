// Compile shim of the family area, NOT the app's screen: the first-commit
// presentation/ui/activities/health/PaitiansDetailsActivity.java (job J37) stays out of the build until the
// integrator brings it in with its fragments, which need other areas' files. Family2Adapter (the rows of
// MeCanSeeFragment) names it, so this empty class stands in for it until then. Delete this file and the
// stubs/pending source root in pom.xml when the real screen comes in. (The file sits outside its package
// folder on purpose: the compiler's exclude of the real file's path must not catch it.)
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import android.app.Activity;

public class PaitiansDetailsActivity extends Activity {
}
