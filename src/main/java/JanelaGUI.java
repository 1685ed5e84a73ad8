/*
 * Wraps a JogoGUI panel in a fixed 300×250 window that exits on close, and restarts the shared
 * Jogo when a key is typed after a win or draw.
 */
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;

class JanelaGUI extends JFrame implements KeyListener
{
    private JogoGUI jogoGUI;
    private Jogo jogo;
    
    public JanelaGUI( Jogo jogo )
    {
        this.jogo    = jogo;
        this.jogoGUI = new JogoGUI( jogo );

        super.setTitle( "Jogo da Velha" );
        super.setContentPane( jogoGUI );
        super.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
        super.setSize( 300, 250 );
        super.setLocationRelativeTo( this );
        super.addKeyListener( this );
    }

    public void keyTyped( KeyEvent e )
    {
        // Keys are ignored while vencedor is still V, so typing cannot clear a game in progress.
        if ( jogo.getVencedor() != Jogo.V )
        {
            jogo.reiniciar();
            super.repaint();
        }
    }

    public void keyPressed( KeyEvent e ){}
    public void keyReleased( KeyEvent e ){}

    public JogoGUI getJogoGUI(){ return jogoGUI; }

}
