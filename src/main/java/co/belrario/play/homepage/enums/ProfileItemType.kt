/*
 * Rows of the profile tab, each with its literal title, the shared profile icon and a text colour;
 * ProfileFragment groups them into sections and switches on them for clicks.
 */
package co.belrario.play.homepage.enums

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import co.belrario.play.R

/** A row of the profile tab's lists: its title, icon and title colour. */
enum class ProfileItemType(val title: String, @DrawableRes val icon: Int, @ColorRes val color: Int) {
    EDIT_PROFILE("اطلاعات حساب کاربری", R.drawable.home_ic_profile_item, R.color.home_profile_item_text),
    LOYALTY("باشگاه مشتریان", R.drawable.home_ic_profile_item, R.color.home_profile_item_text),
    FINANCIAL_MANAGEMENT("مدیریت مالی", R.drawable.home_ic_profile_item, R.color.home_profile_item_text),
    CONTACT_US("تماس با ما", R.drawable.home_ic_profile_item, R.color.home_profile_item_text),
    /**
     * LOGOUT is the only row in the logout colour; ProfileFragment opens LogoutDialog for it.
     */
    LOGOUT("خروج از حساب کاربری", R.drawable.home_ic_profile_item, R.color.home_profile_logout_text)
}
