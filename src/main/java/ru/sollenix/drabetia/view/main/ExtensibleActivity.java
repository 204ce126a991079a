package ru.sollenix.drabetia.view.main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common AppCompat base of the screens built without Moxy.
 */
public abstract class ExtensibleActivity extends AppCompatActivity {
}
