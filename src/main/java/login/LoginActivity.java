/*
 * Shows the sign-in form. On the button it saves the entered user through UserManager, asks
 * ImService for contact operation 4, and closes.
 */
package login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.veldania.souyue.R;
import com.veldania.souyue.bases.BaseActivity;
import com.veldania.souyue.im.services.ImService;
import com.veldania.souyue.utils.UserManager;

/**
 * Stand-in for the sign-in service: takes a user id and a name, saves that user and starts the IM contact
 * sync. No password is checked.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.login_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String id = ((EditText) findViewById(R.id.login_id)).getText().toString().trim();
        String name = ((EditText) findViewById(R.id.login_name)).getText().toString().trim();
        // Anything but digits leaves the screen open with no message, while the name may be empty.
        // A digit string too long for a long still passes here and makes parseLong throw.
        if (!id.matches("\\d+")) {
            return;
        }
        UserManager.getInstance().saveUser(Long.parseLong(id), name);
        ImService.getInstance().contactOperation(4, null);
        finish();
    }
}
