package unnamed;

/** The same base as {@link BaseAppCompatActivity}, under the name the later screens use. */
public class BaseActivity extends BaseAppCompatActivity {
}
