package com.talvario.drivewell.features.familysharing.ui.profile

import com.talvario.drivewell.app.DwFragment

/**
 * Base of FSMemberProfileFragment in place of Hilt's generated one: the fragment has no injected
 * members, so there is nothing to inject on attach.
 */
abstract class Hilt_FSMemberProfileFragment : DwFragment()
